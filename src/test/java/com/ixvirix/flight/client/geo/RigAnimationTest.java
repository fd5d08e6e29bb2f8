/*
 * Steps a wing-wearing session through deploy, takeoff, sprint, boost and landing. After each step
 * it checks what the last rendered frame queued on the rig controller: a one-shot followed by a
 * loop, or the loop alone.
 */
package com.ixvirix.flight.client.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.main.GameSession;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

class RigAnimationTest {

    /**
     * Builds the expected RawAnimation the same way and compares it with the one the frame stored
     * under the controller named rig.
     */
    private static void plays(GameSession s, String oneShot, String loop) {
        s.frame(0);
        RawAnimation expected = oneShot == null ? RawAnimation.begin() : RawAnimation.begin().thenPlay(oneShot);
        assertEquals(expected.thenLoop(loop), GeoArmorRenderer.lastFrame.animations().get("rig"));
    }

    @Test
    void deployTakeoffLockedLoopChangeBoostAndLandingPlayInTurn() {
        GameSession s = FlightRigRenderTest.flyingWithWings();
        s.doubleJump(); // back on the ground before the rig is first seen
        s.tick();
        plays(s, "deploy", "idle");
        s.doubleJump();
        s.tick();
        plays(s, "takeoff", "hover");
        s.localPlayer.m_6858_(true);
        // For 13 ticks after takeoff, sprinting leaves takeoff and hover in place. On the 14th
        // tick sprint takes over with no one-shot.
        for (int i = 1; i < 14; i++) { // sprinting waits out the takeoff lock
            s.tick();
            plays(s, "takeoff", "hover");
        }
        s.tick();
        plays(s, null, "sprint");
        s.localPlayer.m_20334_(0, 0, 0.5); // a speed jump mid-air
        s.tick();
        plays(s, "boost", "sprint");
        s.doubleJump();
        s.tick();
        plays(s, "landing", "idle");
    }
}
