package com.ixvirix.flight.client.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.item.ModItems;

import net.minecraft.client.CameraType;
import net.minecraft.client.main.GameSession;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import top.theillusivec4.curios.common.CuriosInventory;

class FlightRigRenderTest {

    /** A session flying with the Shadow Recon Wings in the body slot, seen in third person. */
    static GameSession flyingWithWings() {
        GameSession s = TestGame.session();
        // Test data shadows tactical_wings.geo.json with armour, rudder, strobe, flap and crystal bones.
        CuriosInventory.of(s.player).getStacksHandler("body").orElseThrow().getStacks()
                .setStackInSlot(0, TestGame.charged(ModItems.SHADOW_RECON_WINGS, 100_000));
        s.mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        s.tick();
        s.doubleJump();
        s.tick();
        return s;
    }

    @Test
    void theCuriosLayerDrawsTheWornRigTintedTowardWhiteWithEveryBoneShown() {
        flyingWithWings().frame(0);

        // Default colour 0x1C1F24, each channel lifted 40% toward white.
        assertEquals(Color.ofRGB(118, 120, 123), GeoArmorRenderer.lastFrame.colour());
        BakedGeoModel model = GeoArmorRenderer.lastFrame.model();
        assertFalse(model.getBone("armorHead").orElseThrow().isHidden());
        assertFalse(model.getBone("armorLeftBoot").orElseThrow().isHidden());
    }
}
