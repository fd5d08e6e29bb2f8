/*
 * Registers one shared worn-model renderer with the Curios client registry for each of seventeen
 * items, but only when the Curios mod is present. The public entry point registerRenderer checks
 * the loaded-mod list and then hands off to a nested class, so the Curios registry types are
 * touched only on that path. Because each registration pulls its item out of a registry object,
 * the call has to come after item registration has finished.
 */
package com.ixvirix.flight.compat.curios;

import com.ixvirix.flight.client.renderer.FlightUnitCurioRenderer;
import com.ixvirix.flight.item.ModItems;

import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Curios API compatibility layer.
 * Handles client-side curio renderer registration for the worn FlightUnit model.
 */
public class CuriosCompat {
    /**
     * Mod id looked up in Forge's loaded-mod list; it must match the id Curios declares, or the
     * check below is always false and no renderer is ever registered.
     */
    public static final String CURIOS_MODID = "curios";

    /**
     * Asks the mod list anew on every call; no result is cached here.
     */
    public static boolean isCuriosLoaded() {
        return ModList.get().isLoaded(CURIOS_MODID);
    }

    /**
     * Registers the per-item curio renderer with Curios when Curios is loaded.
     */
    public static void registerRenderer() {
        // When Curios is absent nothing is registered and the method returns quietly.
        if (isCuriosLoaded()) {
            CuriosClientCompat.register();
        }
    }

    /** Isolated helper — the JVM will not load this class unless isCuriosLoaded() is true. */
    private static class CuriosClientCompat {
        /**
         * Every worn item needs its own call here. The list holds the same seventeen items that
         * ModCreativeTabs fills, so an item added to one usually belongs in the other.
         */
        private static void register() {
            // Each call pairs one item with a constructor reference so Curios can build a
            // FlightUnitCurioRenderer for it; every item shares that one class, so any per-item
            // difference in the worn model has to come from inside the renderer.
            CuriosRendererRegistry.register(
                    ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.ELENIUM_TYPE97_FLIGHT_UNIT.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.REPUBLIC_TYPE101_FLIGHT_UNIT.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.FEDERATION_TYPE82_FLIGHT_UNIT.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.ALLIED_TYPE1923_FLIGHT_UNIT.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.COMMONWEALTH_MK2_FLIGHT_UNIT.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.ENTENTE_SKIRIG_FLIGHT_UNIT.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.TACTICAL_COMBAT_JETPACK.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.HEAVY_INDUSTRIAL_ROCKET_PACK.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.SHADOW_RECON_WINGS.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.ELENIUM_TYPE95_EXO.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.TITAN_SIEGE_FRAME.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.VALKYRIE_THRUST_BOOTS.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.AQUASURF_SKIMMER_UNIT.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.ABYSSAL_SCUBA_RIG.get(),
                    FlightUnitCurioRenderer::new);
            CuriosRendererRegistry.register(
                    ModItems.ABYSSAL_DIVING_MASK.get(),
                    FlightUnitCurioRenderer::new);
            // Last of the seventeen calls; an item left off this list gets no renderer from this
            // class.
            CuriosRendererRegistry.register(
                    ModItems.URBAN_SCOUT_EXOLEGS.get(),
                    FlightUnitCurioRenderer::new);
        }
    }
}
