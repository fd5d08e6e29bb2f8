// Stand-in for Minecraft 1.20.1's InventoryScreen (not the game's code): only the entity-in-GUI helper.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Quaternionf;

public class InventoryScreen {
    public static void m_280432_(GuiGraphics graphics, int x, int y, int scale, Quaternionf pose, Quaternionf cameraOrientation, LivingEntity entity) { // renderEntityInInventory
        throw new UnsupportedOperationException("stand-in: drawing an entity in a GUI not modelled yet");
    }
}
