/*
 * Loads the game once and checks the mod's wiring end to end. Its dependency mods are loaded, and
 * it registers 17 items in its namespace, each a flight unit with a Curios renderer and an item
 * colour handler. Its banner recipe serializer is registered, and its HUD overlay sits directly
 * after the vanilla health overlay.
 */
package com.ixvirix.flight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.item.EleniumFlightUnitItem;
import com.ixvirix.flight.item.ModItems;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class FlightModLoadTest {

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    @Test
    void modLoadsWithItsRegistriesAndClientRegistrations() {
        for (String id : List.of("minecraft", "forge", "geckolib", "curios", "ixvirix")) {
            assertTrue(ModList.get().isLoaded(id), id);
        }
        // Keys of every item in the ixvirix namespace. The test relies on this list's order,
        // expecting the last one, index 16, to be the exolegs.
        List<ResourceLocation> units = ForgeRegistries.ITEMS.getKeys().stream()
                .filter(id -> id.m_135827_().equals("ixvirix")).toList();
        assertEquals(17, units.size());
        assertEquals(ModItems.URBAN_SCOUT_EXOLEGS.get(), ForgeRegistries.ITEMS.getValue(units.get(16)));
        for (ResourceLocation id : units) {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            assertInstanceOf(EleniumFlightUnitItem.class, item);
            assertTrue(CuriosRendererRegistry.getRenderer(item).isPresent(), id.toString());
            // ItemColorsTest counts these same 17 handlers.
            assertTrue(RegisterColorHandlersEvent.Item.ITEM_COLORS.containsKey(item), id.toString());
        }
        assertTrue(ForgeRegistries.RECIPE_SERIALIZERS.containsKey(new ResourceLocation("ixvirix", "flight_unit_banner")));
        List<ResourceLocation> overlays = GuiOverlayManager.getOverlays().stream().map(GuiOverlayManager.NamedGuiOverlay::id).toList();
        // Overlay ids are listed in order, so flight_hud's index must be exactly one past
        // player_health's.
        assertEquals(overlays.indexOf(new ResourceLocation("minecraft", "player_health")) + 1,
                overlays.indexOf(new ResourceLocation("ixvirix", "flight_hud")));
    }
}
