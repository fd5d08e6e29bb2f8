package com.ixvirix.flight.client.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.GameSession;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

class BoneMotionTest {

    private static GeoBone bone(String name) {
        return GeoArmorRenderer.lastFrame.model().getBone(name).orElseThrow();
    }

    @Test
    void flyingWingsBankTheRudderSplitTheFlapsSpinTheCrystalAndBlinkTheStrobeSkippingBonesTheyLack() {
        GameSession s = FlightRigRenderTest.flyingWithWings();
        LocalPlayer p = s.localPlayer;
        p.f_20884_ = 15; // body yaw 15 -> 10: a turn of -5 degrees gives a bank of 0.3
        p.f_20883_ = 10;
        p.f_19797_ = 48; // the strobe shows at ticks 48 and 49 of each 24
        s.frame(0.5f); // the model has no nozzles, fans, radiators, sensors or pistons: those are skipped

        assertEquals(-0.3f, bone("tactical_wings_rudder").getRotY(), 1e-6);
        // Hovering: flaps at 0.6, plus and minus 0.6 of the bank, X negated.
        assertEquals(-0.78f, bone("tactical_wings_left_wing_flap").getRotX(), 1e-6);
        assertEquals(-0.42f, bone("tactical_wings_right_wing_flap").getRotX(), 1e-6);
        assertEquals(48.5f * 0.1f, bone("body_mana_crystal").getRotZ(), 1e-5);
        assertFalse(bone("tactical_wings_rudder_strobe").isHidden());
        p.f_19797_ = 50;
        s.frame(0);
        assertTrue(bone("tactical_wings_rudder_strobe").isHidden());
    }
}
