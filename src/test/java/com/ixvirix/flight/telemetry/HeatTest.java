/*
 * Tests per-tick heat of a flying Allied Type 1923. It checks sprint heating up to overheat and
 * cooling back out, with their messages and sounds. It also checks one tick's change while flying,
 * at the ceiling, grounded and at a placed block, and the timeout of the boost combo.
 */
package com.ixvirix.flight.telemetry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.item.ModItems;

import java.util.List;

import net.minecraft.client.main.GameSession;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeatTest {
    GameSession s;
    FlightStateManager.PlayerFlightData data;

    @BeforeEach
    void fly() { // an Allied Type 1923 (heat x0.95, cooling x1.0, waterproof, ceiling 240) flying at Y 100
        s = TestGame.session();
        s.hold(TestGame.charged(ModItems.ALLIED_TYPE1923_FLIGHT_UNIT, 850_000));
        s.use(InteractionHand.MAIN_HAND);
        s.teleport(0.5, 100, 0.5);
        s.doubleJump();
        s.tick();
        data = FlightStateManager.getPlayerData(s.player.m_20148_());
        // Cleared so that said lists only messages raised by each test.
        s.player.actionBarMessages.clear();
    }

    List<String> said() {
        return s.player.actionBarMessages.stream().map(Component::getString).toList();
    }

    @Test
    void sprintFlightOverheatsAt100WithItsWarningAndFlightCoolsItBackBy30() {
        s.localPlayer.sprinting = true;
        s.localPlayer.m_20334_(0.3, 0, 0);
        // After 421 sprint ticks, 421 x 0.25 x 0.95 = 99.9875, just short of 100.
        s.tick(421);
        assertFalse(data.overheated);
        s.tick(); // 422 x 0.25 x 0.95 reaches 100
        assertTrue(data.overheated);
        s.localPlayer.sprinting = false;
        s.tick(107);
        assertTrue(data.overheated);
        s.tick(); // 108 x 0.65 brings it to 30 or below
        assertFalse(data.overheated);
        assertEquals(List.of("Allied Type 1923 Flight Unit has overheated!", "Allied Type 1923 Flight Unit has cooled down."), said());
        // Each of the two sounds plays exactly once, not on every tick of the state.
        assertEquals(1, s.level.sounds.stream().filter(p -> p.sound() == SoundEvents.f_11937_).count());
        assertEquals(1, s.level.sounds.stream().filter(p -> p.sound() == SoundEvents.f_11871_).count());
    }

    /**
     * Setting heat to 50 first keeps the one-tick change clear of the 100 cap and independent of
     * earlier ticks.
     */
    float heatChange() {
        data.heat = 50;
        s.tick();
        return data.heat - 50;
    }

    @Test
    void heatPerTickFlyingAtTheCeilingGroundedAndInWaterAndTheComboTimesOutAfter40Ticks() { // sprint heat: the overheat test
        // Plain flight below the ceiling cools by 0.45 a tick.
        assertEquals(-0.45, heatChange(), 1e-4);
        s.teleport(0.5, 240, 0.5);
        // At the 240 ceiling, 0.85 x 0.95 = 0.8075 is added, so heat rises by 0.3575 a tick.
        assertEquals(0.85 * 0.95 - 0.45, heatChange(), 1e-4);
        // Ticks to the next multiple of 30, where the straining warning is expected once.
        s.tick(30 - s.player.f_19797_ % 30);
        assertEquals(List.of("Allied Type 1923 Flight Unit is straining above its service ceiling of 240."), said());
        s.localPlayer.onGround = true;
        s.doubleJump();
        s.tick();
        // Grounded, heat falls 0.8 a tick; with the block placed at the player's feet it falls 3.5
        // more, 4.3 in all.
        assertEquals(-0.8, heatChange(), 1e-4);
        s.setBlock(new BlockPos(0, 240, 0), Blocks.f_49990_.defaultBlockState());
        assertEquals(-0.8 - 3.5, heatChange(), 1e-4);

        data.boostStep = 3;
        data.lastBoostTime = s.level.m_46467_();
        // Combo step 3 set at the current game time survives 41 ticks and falls back to 1 on the
        // 42nd.
        s.tick(41);
        assertEquals(3, data.boostStep);
        s.tick();
        assertEquals(1, data.boostStep);
    }
}
