// Stand-in for Minecraft 1.20.1's MultiBufferSource (not the game's code): a buffer source type; nothing is drawn.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
