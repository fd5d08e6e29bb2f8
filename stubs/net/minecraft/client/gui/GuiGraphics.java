// Stand-in for Minecraft 1.20.1's GuiGraphics (not the game's code): records the fills and strings drawn,
// in order, in `drawn`, and keeps the scissor stack.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Text(String text, int x, int y, int color, boolean shadow) {
    }

    public final List<Object> drawn = new ArrayList<>();
    public final Deque<int[]> scissors = new ArrayDeque<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { // fill
        drawn.add(new Fill(x1, y1, x2, y2, color));
    }

    public void m_280656_(int x1, int x2, int y, int color) { // hLine: both ends included
        m_280509_(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    public void m_280315_(int x, int y1, int y2, int color) { // vLine: both ends excluded
        m_280509_(x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), color);
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { // drawString
        drawn.add(new Text(text, x, y, color, shadow));
    }

    public void m_280588_(int x1, int y1, int x2, int y2) { // enableScissor
        scissors.push(new int[] {x1, y1, x2, y2});
    }

    public void m_280618_() { // disableScissor
        scissors.pop();
    }
}
