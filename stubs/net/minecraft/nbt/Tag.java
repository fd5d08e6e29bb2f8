// Stand-in for Minecraft 1.20.1's Tag (not the game's code): an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_(); // getId: 1 byte, 3 int, 8 string, 9 list, 10 compound

    Tag m_6426_(); // copy
}
