/*
 * Registers client-only hooks on the mod event bus during startup. These are the flight HUD
 * overlay, the flight toggle key mapping, a curio renderer set up during client setup, and a dye
 * color handler for the flight unit items. Each handler runs when Forge fires its matching
 * registration event, and none keeps state. KeyInputHandler polls the key mapping registered here
 * every client tick.
 */
package com.ixvirix.flight.client;

import com.ixvirix.flight.client.gui.FlightHudOverlay;
import com.ixvirix.flight.compat.curios.CuriosCompat;
import com.ixvirix.flight.item.ModItems;

import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Tied to the MOD event bus to register client-only renderers (GUI overlays,
 * colors, or texture tweaks).
 */
@Mod.EventBusSubscriber(modid = "ixvirix", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Placing the overlay above PLAYER_HEALTH puts it later in overlay order, so it draws over the
     * health bar.
     */
    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        // Attach our custom flight HUD just above the vanilla health rendering
        event.registerAbove(
                VanillaGuiOverlay.PLAYER_HEALTH.id(),
                "flight_hud",
                FlightHudOverlay.HUD_OVERLAY
        );
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // An unregistered mapping never appears in the controls screen and never records presses,
        // so the toggle loop in KeyInputHandler would stay idle.
        event.register(ModKeyBindings.TOGGLE_FLIGHT_KEY);
    }

    /**
     * Client setup handlers may run in parallel with other mods, so renderer registration is
     * queued with enqueueWork.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Register custom curio model renderer on the main thread
        event.enqueueWork(() -> CuriosCompat.registerRenderer());
    }

    /**
     * The same tint function is shared by every listed item.
     */
    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Tint layer 0 of dyeable units with their dye color
        event.register((stack, tintIndex) -> {
            // Only layer 0 takes the dye color; other layers, and items that are not dyeable, fall
            // through.
            if (tintIndex == 0 && stack.m_41720_() instanceof DyeableLeatherItem dyeableItem) {
                return dyeableItem.m_41121_(stack);
            }
            // Returning -1 sets every color bit, a white multiplier that leaves the texture
            // unchanged.
            return -1;
        }, ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get(),
           ModItems.ELENIUM_TYPE97_FLIGHT_UNIT.get(), ModItems.REPUBLIC_TYPE101_FLIGHT_UNIT.get(),
           ModItems.FEDERATION_TYPE82_FLIGHT_UNIT.get(), ModItems.ALLIED_TYPE1923_FLIGHT_UNIT.get(),
           ModItems.COMMONWEALTH_MK2_FLIGHT_UNIT.get(), ModItems.ENTENTE_SKIRIG_FLIGHT_UNIT.get(),
           ModItems.TACTICAL_COMBAT_JETPACK.get(), ModItems.HEAVY_INDUSTRIAL_ROCKET_PACK.get(), ModItems.SHADOW_RECON_WINGS.get(),
           ModItems.ELENIUM_TYPE95_EXO.get(), ModItems.TITAN_SIEGE_FRAME.get(), ModItems.VALKYRIE_THRUST_BOOTS.get(),
           ModItems.AQUASURF_SKIMMER_UNIT.get(), ModItems.ABYSSAL_SCUBA_RIG.get(), ModItems.ABYSSAL_DIVING_MASK.get(), ModItems.URBAN_SCOUT_EXOLEGS.get());
    }
}
