// Stand-in for Minecraft 1.20.1's IntTag (not the game's code): an NBT int.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    @Override
    public byte m_7060_() { // getId
        return 3;
    }

    @Override
    public IntTag m_6426_() { // copy
        return this;
    }
}
