// Stand-in for Minecraft 1.20.1's InventoryScreen (not the game's code): only the entity-in-GUI helper, which draws a
// player through its renderer (events and layers) at the given spot, size and pose; nothing reaches the screen.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Quaternionf;

public class InventoryScreen {
    // renderEntityInInventory: at (x, y) on the GUI, scaled, turned by pose, full bright, at partial tick 1
    public static void m_280432_(GuiGraphics graphics, int x, int y, int scale, Quaternionf pose, Quaternionf cameraOrientation, LivingEntity entity) {
        if (!(entity instanceof AbstractClientPlayer player)) {
            throw new UnsupportedOperationException("stand-in: drawing entities other than players in a GUI not modelled yet");
        }
        PoseStack poseStack = new PoseStack();
        poseStack.m_85837_(x, y, 50);
        poseStack.m_85841_(scale, scale, -scale);
        poseStack.m_252781_(pose);
        new PlayerRenderer().render(player, 1.0F, poseStack, new MultiBufferSource() {
        }, 0xF000F0);
    }
}
