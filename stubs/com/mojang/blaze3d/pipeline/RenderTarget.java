// Stand-in for Minecraft 1.20.1's RenderTarget (not the game's code): a frame buffer of a size (the window's
// GUI-scaled size here); nothing is drawn into it.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public final int width;
    public final int height;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
