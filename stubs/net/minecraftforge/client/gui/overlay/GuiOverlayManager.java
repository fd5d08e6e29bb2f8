// Stand-in for Forge 47's GuiOverlayManager (not Forge's code): the HUD layers in render order. Vanilla layers
// come first and carry no overlay (the game draws them; not modelled); mods insert theirs by RegisterGuiOverlaysEvent.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public final class GuiOverlayManager {
    public record NamedGuiOverlay(ResourceLocation id, @Nullable IGuiOverlay overlay) {
    }

    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>(Arrays.stream(VanillaGuiOverlay.values())
            .map(v -> new NamedGuiOverlay(v.id(), null)).toList());

    public static List<NamedGuiOverlay> getOverlays() { // render order, first drawn first
        return Collections.unmodifiableList(OVERLAYS);
    }

    public static void registerAbove(ResourceLocation other, ResourceLocation id, IGuiOverlay overlay) { // drawn right after other
        int index = indexOf(other);
        if (index < 0) {
            throw new IllegalArgumentException("No GUI overlay " + other + " to register " + id + " above");
        }
        if (indexOf(id) >= 0) {
            throw new IllegalStateException("GUI overlay already registered: " + id);
        }
        OVERLAYS.add(index + 1, new NamedGuiOverlay(id, overlay));
    }

    private static int indexOf(ResourceLocation id) {
        for (int i = 0; i < OVERLAYS.size(); i++) {
            if (OVERLAYS.get(i).id().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
