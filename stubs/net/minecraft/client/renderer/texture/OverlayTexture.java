// Stand-in for Minecraft 1.20.1's OverlayTexture (not the game's code): the packed overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16; // NO_OVERLAY: u 0, v 10 packed as u | v << 16
}
