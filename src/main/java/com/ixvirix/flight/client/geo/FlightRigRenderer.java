package com.ixvirix.flight.client.geo;

import com.ixvirix.flight.item.EleniumFlightUnitItem;

import net.minecraft.world.entity.EquipmentSlot;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeckoLib armor renderer for the flight rigs, tinted with the item's colour
 * lightened toward white, with an auto-glowing layer.
 */
public class FlightRigRenderer extends GeoArmorRenderer<EleniumFlightUnitItem> {
    public FlightRigRenderer() {
        super(new FlightRigGeoModel());
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        // Show every rig bone regardless of slot.
        this.m_8009_(true);
    }

    @Override
    public Color getRenderColor(EleniumFlightUnitItem animatable, float partialTick, int packedLight) {
        // Only the low 24 bits are read as RGB.
        int rgb = animatable.m_41121_(getCurrentStack());
        // Lift each channel 40% of the way toward white.
        return Color.ofRGB(lift((rgb >> 16) & 0xFF), lift((rgb >> 8) & 0xFF), lift(rgb & 0xFF));
    }

    private static int lift(int c) {
        // Multiplying before dividing keeps the integer result close: 0 becomes 102, 100 becomes
        // 162, and 255 stays 255, so the result never exceeds 255.
        return c + (255 - c) * 2 / 5;
    }
}
