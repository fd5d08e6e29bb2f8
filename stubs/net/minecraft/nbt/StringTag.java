// Stand-in for Minecraft 1.20.1's StringTag (not the game's code): an NBT string, e.g. a banner layer's pattern id.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override
    public byte m_7060_() { // getId
        return 8;
    }

    @Override
    public StringTag m_6426_() { // copy
        return this;
    }
}
