// Stand-in for Forge 47's RegisterGuiOverlaysEvent (not Forge's code): mod-bus event placing HUD layers; ids get the mod's namespace.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        GuiOverlayManager.registerAbove(other, new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id), overlay);
    }
}
