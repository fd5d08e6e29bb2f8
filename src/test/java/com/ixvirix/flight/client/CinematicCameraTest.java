/*
 * Drives flying sessions tick by tick and reads the camera's static trauma and FOV kick by
 * reflection. One test checks that a sudden speed-up rolls the camera and widens the FOV, both
 * scaled by two effect options. The other traces trauma capping at 1, decaying each tick, and
 * being held at floors while sprinting or cruising low.
 */
package com.ixvirix.flight.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.ixvirix.flight.item.ModItems;

import java.lang.reflect.Field;

import net.minecraft.client.main.GameSession;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CinematicCameraTest {
    private static final float THRUST = 0.9f; // the Type 95's mage unit

    /**
     * Opens a declared field of CinematicCamera for reading and writing. The fields are static, so
     * null is the receiver.
     */
    private static Field field(String name) throws NoSuchFieldException {
        Field f = CinematicCamera.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static float trauma() throws ReflectiveOperationException {
        return field("trauma").getFloat(null);
    }

    @BeforeEach
    void still() throws ReflectiveOperationException { // the camera's statics outlive sessions
        field("trauma").setFloat(null, 0);
        field("fovKick").setFloat(null, 0);
    }

    @Test
    void boostShakesTheCameraAndWidensTheFovByTheEffectOptions() {
        GameSession s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100_000);
        // A jump from rest to 0.8 along X within one tick counts as a boost.
        s.localPlayer.m_20334_(0.8, 0, 0);
        s.tick();
        GameSession.Frame full = s.frame(0.5f);
        s.mc.f_91066_.m_231924_().m_231514_(0.5);
        s.mc.f_91066_.m_231925_().m_231514_(0.5);
        GameSession.Frame half = s.frame(0.5f);
        assertNotEquals(0, full.camera().getRoll());
        // Setting both options to 0.5 halves yaw, pitch and roll exactly, so the shake scales
        // linearly with them.
        assertEquals(full.camera().getYaw() / 2, half.camera().getYaw(), 1e-6);
        assertEquals(full.camera().getPitch() / 2, half.camera().getPitch(), 1e-6);
        assertEquals(full.camera().getRoll() / 2, half.camera().getRoll(), 1e-6);
        // kick 0.08 x boost multiplier 1.65
        assertEquals(70 * (1 + 0.132), full.fov().getFOV(), 1e-4);
        // Halved options halve the kick: 0.08 × 1.65 × 0.5 = 0.066 on the 70-degree base.
        assertEquals(70 * (1 + 0.066), half.fov().getFOV(), 1e-4);
    }

    @Test
    void traumaIsCappedDecaysAndSprintOrLowCruiseHoldAFloor() throws ReflectiveOperationException {
        GameSession s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100_000);
        LocalPlayer p = s.localPlayer;
        for (int i = 1; i <= 5; i++) { // five boosts: speed up 0.3 each tick
            p.m_20334_(0.3 * i, 0, 0);
            s.tick();
        }
        // Five boosts push trauma past 1, and it is clamped there.
        assertEquals(1f, trauma());
        assertEquals(70 * 1.25, s.frame(0).fov().getFOV(), 1e-4); // kick capped at 0.25
        p.m_20334_(0, 0, 0);
        s.tick();
        // One still tick multiplies trauma by the decay factor 0.86.
        assertEquals(0.86f, trauma());
        p.sprinting = true;
        s.tick(20);
        // After 20 sprinting ticks, 0.86 to the twentieth power would be about 0.049, but trauma
        // stays at the sprint floor of 0.12.
        assertEquals(0.12f, trauma());
        p.sprinting = false;
        s.teleport(0, 80, 0);
        s.setBlock(new BlockPos(0, 78, 0), Blocks.STONE.defaultBlockState()); // 1 block over the ground
        s.tick(20);
        // Cruising one block over the ground holds a floor of 0.05 × thrust: 0.05 × 0.9 = 0.045.
        assertEquals(0.05f * THRUST, trauma());
        s.doubleJump();
        p.onGround = true;
        s.tick();
        // Worked: the floor 0.045 decays once to 0.0387, and the landing tick adds 0.35 and 0.2 ×
        // 0.9 = 0.18, for about 0.5687.
        assertEquals(0.05f * THRUST * 0.86f + 0.35f + 0.2f * THRUST, trauma());
    }
}
