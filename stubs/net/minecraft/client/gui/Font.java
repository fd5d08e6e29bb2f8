// Stand-in for Minecraft 1.20.1's Font (not the game's code): text measured with one fixed glyph width.
package net.minecraft.client.gui;

public class Font {
    public static final int GLYPH_WIDTH = 6;

    public int m_92895_(String text) { // width
        return text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }
}
