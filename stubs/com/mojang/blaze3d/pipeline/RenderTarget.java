// Stand-in for Minecraft 1.20.1's RenderTarget (not the game's code): a frame buffer handle; nothing is drawn.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
