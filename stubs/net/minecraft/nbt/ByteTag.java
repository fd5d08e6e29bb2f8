// Stand-in for Minecraft 1.20.1's ByteTag (not the game's code): an NBT byte, also used for booleans.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    @Override
    public byte m_7060_() { // getId
        return 1;
    }

    @Override
    public ByteTag m_6426_() { // copy
        return this;
    }
}
