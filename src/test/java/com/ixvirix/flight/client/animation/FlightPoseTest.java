/*
 * Renders a third-person frame and reads back the humanoid model's leg rotations to check the
 * flying pose. Hover gives both legs a pitch of 0.25 and a mirrored roll of 0.05, and movement
 * gives 0.45 and 0.08. Horizontal speed alone picks between them, with the switch between 0.0499
 * and 0.05. A flight unit in the Curios body slot poses the legs the same way as one in the chest
 * slot.
 */
package com.ixvirix.flight.client.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.client.FlightSessions;
import com.ixvirix.flight.item.ModItems;

import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.main.GameSession;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.common.CuriosInventory;

class FlightPoseTest {

    private static void legs(GameSession s, float xRot, float zRot) { // left and right leg, mirrored roll
        // Each check switches to third-person back before rendering the model.
        s.mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        HumanoidModel<?> m = s.frame(0).model();
        // Both legs share the pitch, and the first leg's roll is the negation of the second's.
        assertEquals(List.of(xRot, xRot, 0 - zRot, zRot),
                List.of(m.f_102814_.f_104203_, m.f_102813_.f_104203_, m.f_102814_.f_104205_, m.f_102813_.f_104205_));
    }

    @Test
    void flyingWithACurioUnitPosesTheLegsForHoverAndMovement() {
        GameSession s = TestGame.session();
        CuriosInventory.of(s.player).getStacksHandler("body").orElseThrow().getStacks()
                .setStackInSlot(0, TestGame.charged(ModItems.SHADOW_RECON_WINGS, 100_000));
        s.tick();
        s.doubleJump();
        s.tick();
        legs(s, 0.25f, 0.05f);
        s.localPlayer.m_20334_(0.3, 0, 0);
        legs(s, 0.45f, 0.08f);
    }

    @Test
    void horizontalSpeedPicksThePoseAndOnlyFlyingWearersArePosed() {
        GameSession s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100_000);
        LocalPlayer p = s.localPlayer;
        p.m_20334_(0.0499, 1, 0); // climbing is not moving
        legs(s, 0.25f, 0.05f);
        // 0.05 of horizontal speed is already enough to count as moving.
        p.m_20334_(0.05, 0, 0);
        legs(s, 0.45f, 0.08f);
        p.abilities.f_35935_ = false;
        // With that ability flag cleared, the legs are not posed.
        legs(s, 0, 0);
        p.abilities.f_35935_ = true;
        // An empty chest slot also leaves the legs unposed, even with the flag set again.
        p.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        legs(s, 0, 0);
    }
}
