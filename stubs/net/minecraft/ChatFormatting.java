// Stand-in for Minecraft 1.20.1's ChatFormatting (not the game's code): the text colours and formats the mod applies.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN(false),
    DARK_AQUA(false),
    GRAY(false),
    DARK_GRAY(false),
    BLUE(false),
    GREEN(false),
    AQUA(false),
    RED(false),
    LIGHT_PURPLE(false),
    YELLOW(false),
    GOLD(false),
    BOLD(true),
    ITALIC(true);

    private final boolean format;

    ChatFormatting(boolean format) {
        this.format = format;
    }

    public boolean isFormat() { // true for BOLD/ITALIC, false for a colour
        return format;
    }
}
