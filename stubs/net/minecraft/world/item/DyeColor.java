// Stand-in for Minecraft 1.20.1's DyeColor (not the game's code): the sixteen dye colours by their NBT id.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public int m_41060_() { // getId
        return ordinal();
    }

    public static DyeColor m_41053_(int id) { // byId, WHITE for an unknown id
        return id >= 0 && id < values().length ? values()[id] : WHITE;
    }
}
