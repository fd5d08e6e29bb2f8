/*
 * Checks the client flight assist in live sessions. Sprinting flight takes the unit's own
 * effective speed, and the takeoff sound plays once per takeoff. Fast flight bends velocity toward
 * the look direction with a cap. The scuba rig, water and the service ceiling each hold flight
 * back.
 */
package com.ixvirix.flight.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.item.EleniumFlightUnitItem;
import com.ixvirix.flight.item.ModItems;

import net.minecraft.client.main.GameSession;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class FlightAssistTest {

    private static double[] xyz(Vec3 v) {
        return new double[] {v.f_82479_, v.f_82480_, v.f_82481_};
    }

    @Test
    void flightRoarsOncePerTakeoffTakesTheUnitSpeedAndFastFlightTurnsTowardTheLookCapped() {
        GameSession s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100_000);
        LocalPlayer p = s.localPlayer;
        p.sprinting = true;
        s.tick();
        EleniumFlightUnitItem unit = (EleniumFlightUnitItem) ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get();
        // Sprinting flight sets the ability speed to exactly what the unit computes for a
        // sprinting player.
        assertEquals(unit.getEffectiveFlightSpeed(p, true), p.abilities.m_35942_());
        s.doubleJump(); // lands
        s.tick();
        s.doubleJump();
        s.tick(2);
        // Two takeoffs with a landing between give exactly two plays, so the sound does not repeat
        // while airborne.
        assertEquals(2, s.mc.m_91106_().played.stream().filter(i -> i.sound == SoundEvents.f_12517_).count());
        p.m_20334_(2, 0, 0); // looking along +Z
        // Worked: (2, 0, 0) moved 16% toward (0, 0, 2) is (1.68, 0, 0.32), and times 0.725 that is
        // (1.218, 0, 0.232).
        s.tick();
        // 16% of the way to (0, 0, 2), then scaled by 1.45 / 2
        assertArrayEquals(new double[] {1.218, 0, 0.232}, xyz(p.m_20184_()), 1e-9);
    }

    @Test
    void scubaRigWaterAndTheServiceCeilingHoldFlightBack() {
        GameSession s = FlightSessions.wearing(ModItems.ABYSSAL_SCUBA_RIG, 100_000);
        LocalPlayer p = s.localPlayer;
        // Starts the scuba wearer with both ability flags and ground contact set, then gives it a
        // jump from land.
        p.abilities.f_35936_ = p.abilities.f_35935_ = p.onGround = true;
        p.m_20334_(0, 0.42, 0); // a jump on land
        s.tick();
        // The rig clears both ability flags and cuts the jump's 0.42 climb to 0.01.
        assertFalse(p.abilities.f_35935_ || p.abilities.f_35936_);
        assertEquals(0.01, p.m_20184_().f_82480_);

        s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100_000);
        // Water at the player's position at Y 80 grounds the Type 95.
        s.setBlock(new BlockPos(0, 80, 0), Blocks.f_49990_.defaultBlockState());
        s.tick();
        assertFalse(s.localPlayer.abilities.f_35935_ || s.localPlayer.abilities.f_35936_);
        s = FlightSessions.flying(ModItems.SHADOW_RECON_WINGS, 100_000); // waterproof
        s.setBlock(new BlockPos(0, 80, 0), Blocks.f_49990_.defaultBlockState());
        s.tick();
        // The waterproof wings keep flying in the same water.
        assertTrue(s.localPlayer.abilities.f_35935_);

        s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100_000);
        s.teleport(0, 320, 0);
        s.localPlayer.m_20334_(0, 0.5, 0);
        s.tick();
        // climb clipped to 0.035 at START, then to a fifth of that at END; speed 40% of the base 0.082
        assertArrayEquals(new double[] {0, 0.007, 0}, xyz(s.localPlayer.m_20184_()), 1e-12);
        // At the ceiling the speed drops to 40% of the 0.082 base: 0.0328.
        assertEquals(0.082f * 0.4f, s.localPlayer.abilities.m_35942_());
    }
}
