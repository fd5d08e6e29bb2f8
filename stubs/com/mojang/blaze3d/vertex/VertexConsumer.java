// Stand-in for Minecraft 1.20.1's VertexConsumer (not the game's code): a vertex sink type; nothing is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
