// Stand-in for Forge 47's ForgeGui (not Forge's code): the in-game HUD that draws the overlays (GuiOverlayManager order).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ForgeGui extends Gui {
    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }
}
