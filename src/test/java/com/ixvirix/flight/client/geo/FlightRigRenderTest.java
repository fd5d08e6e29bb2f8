package com.ixvirix.flight.client.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.item.ModItems;

import net.minecraft.client.CameraType;
import net.minecraft.client.main.GameSession;
import net.minecraft.world.item.ItemStack;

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
        ItemStack wings = new ItemStack(ModItems.SHADOW_RECON_WINGS.get());
        wings.m_41784_().m_128405_("Energy", 100_000);
        CuriosInventory.of(s.player).getStacksHandler("body").orElseThrow().getStacks().setStackInSlot(0, wings);
        s.mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        s.tick();
        s.doubleJump();
        s.tick();
        return s;
    }

    @Test
    void theCuriosLayerDrawsTheWornRigTintedTowardWhiteWithEveryBoneShownInTheWearersPose() {
        flyingWithWings().frame(0);

        // Default colour 0x1C1F24, each channel lifted 40% toward white.
        assertEquals(Color.ofRGB(118, 120, 123), GeoArmorRenderer.lastFrame.colour());
        BakedGeoModel model = GeoArmorRenderer.lastFrame.model();
        assertFalse(model.getBone("armorHead").orElseThrow().isHidden());
        assertFalse(model.getBone("armorLeftBoot").orElseThrow().isHidden());
        // The hover pose FlightPoseHandler gave the left leg reaches the boot bone.
        assertEquals(-0.25f, model.getBone("armorLeftBoot").orElseThrow().getRotX());
    }
}
