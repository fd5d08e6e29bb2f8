/*
 * Tests boosting with a worn Type 95: the client's sprint key, the step, cost and heat of
 * FlightStateManager.handlePlayerBoost, its refusals, and the telemetry that copies server heat
 * into ClientFlightTelemetry. Each test calls fly first, because s, unit and data are only set
 * there.
 */
package com.ixvirix.flight.telemetry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.client.FlightSessions;
import com.ixvirix.flight.client.telemetry.ClientFlightTelemetry;
import com.ixvirix.flight.item.ModItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.main.GameSession;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class BoostTest {
    GameSession s;
    ItemStack unit; // a Type 95: drain x1.35, heat x1.1, boost cooldown 10
    FlightStateManager.PlayerFlightData data;

    // Flying with a charged Type 95 worn, past the client's boost cooldown, with fresh client telemetry.
    void fly() {
        s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100000);
        s.tick(12);
        unit = s.player.m_6844_(EquipmentSlot.CHEST);
        data = FlightStateManager.getPlayerData(s.player.m_20148_());
        // ClientFlightTelemetry's fields are static and outlive a test, so they are reset here for
        // each one.
        ClientFlightTelemetry.heat = 0;
        ClientFlightTelemetry.overheated = false;
        ClientFlightTelemetry.serviceCeiling = 250;
        ClientFlightTelemetry.boostStep = 1;
    }

    void setEnergy(int fe) {
        // Writes the Energy tag of the worn chest stack, the same stack energy reads, so the test
        // sees the unit's own charge.
        unit.m_41783_().m_128405_("Energy", fe);
    }

    int energy() {
        return unit.m_41783_().m_128451_("Energy");
    }

    @Test
    void sprintTapSendsOneBoostAndItsTelemetry() {
        fly();
        KeyMapping sprint = s.mc.f_91066_.f_92091_;
        ClientFlightTelemetry.overheated = true; // the client holds back while it sees overheat
        s.press(sprint);
        s.tick();
        s.release(sprint);
        s.tick();
        // While the client sees overheat the press sends no boost, so server heat stays 0.
        assertEquals(0f, data.heat);
        ClientFlightTelemetry.overheated = false;
        s.press(sprint);
        s.tick();
        // The first step's heat is 20 x 1.1 = 22.
        assertEquals(22f, ClientFlightTelemetry.heat, 1e-4);
        assertTrue(s.localPlayer.m_20184_().f_82481_ > 0.3); // pushed along the look (+z)
        assertTrue(s.level.sounds.stream().anyMatch(p -> p.sound() == SoundEvents.f_215771_)); // its profile's boost sound
        s.tick(14); // held past every cooldown: still one boost
        // With no second boost, the 14 ticks only cool the unit below 22.
        assertTrue(data.heat < 22f);
    }

    @Test
    void comboStepsWithin35TicksUpTo3WithItsCostHeatAndSpeedCap() {
        fly();
        // Ticks added before each boost: a 34-tick gap keeps the combo, so steps go 1, 2, 3, 3; a
        // 35-tick gap drops it back to step 1.
        long[] gaps = {0, 34, 34, 34, 35};
        int[] costs = {729, 1822, 2916, 2916, 729}; // 180 x 3 x (1, 2.5, 4) x 1.35
        float[] heat = {22, 51.7f, 89.1f, 100, 100}; // + (20, 27, 34) x 1.1, capped
        for (int i = 0; i < gaps.length; i++) {
            // Only game time moves and no tick runs, so heat does not cool between boosts, and the
            // cooldown is cleared by hand.
            s.level.gameTime += gaps[i];
            data.boostCooldown = 0;
            int before = energy();
            FlightStateManager.handlePlayerBoost(s.player);
            // Costs round down: 180 x 3 x 2.5 x 1.35 = 1822.5 is charged as 1822.
            assertEquals(costs[i], before - energy(), "boost " + i);
            // Heat adds up without cooling: 22 + 29.7 = 51.7, + 37.4 = 89.1, and + 37.4 = 126.5 is
            // capped at 100.
            assertEquals(heat[i], data.heat, 1e-3, "boost " + i);
        }
        // After the combo, the player's velocity has length 1.4: the speed cap.
        assertEquals(1.4, s.player.m_20184_().m_82553_(), 1e-6);
        assertEquals(10, data.boostCooldown); // the unit's
    }

    @Test
    void boostRefusedOverheatedInCooldownShortOfEnergyOrInWater() {
        fly();
        data.overheated = true;
        FlightStateManager.handlePlayerBoost(s.player);
        data.overheated = false;
        data.boostCooldown = 5;
        FlightStateManager.handlePlayerBoost(s.player);
        data.boostCooldown = 0;
        // One FE short of the 729 cost of a step-1 boost, so the boost is refused and nothing is
        // charged.
        setEnergy(728);
        FlightStateManager.handlePlayerBoost(s.player);
        assertEquals(728, energy());
        assertEquals("Elenium Type 95 Flight Unit has no energy.", lastMessage());
        setEnergy(100000);
        s.setBlock(BlockPos.m_274561_(0, 80, 0), Blocks.f_49990_.defaultBlockState());
        s.tick();
        s.level.gameTime += 40;
        FlightStateManager.handlePlayerBoost(s.player);
        assertEquals("Elenium Type 95 Flight Unit stalls in water.", lastMessage());
        // Heat still 0 shows that none of the refused boosts went through; a boost would have
        // added 22.
        assertEquals(0f, data.heat);
    }

    String lastMessage() {
        return s.player.actionBarMessages.get(s.player.actionBarMessages.size() - 1).getString();
    }

    @Test
    void heatTelemetryReachesTheClientEvery6Ticks() {
        fly();
        // Ticks until s.player.f_19797_ is a multiple of 6; at 13, for example, it ticks 5 to
        // reach 18.
        s.tick(6 - s.player.f_19797_ % 6);
        data.heat = 60;
        data.overheated = true;
        // Five ticks fall short of the next 6-tick send, so the client still shows the old state.
        s.tick(5);
        assertFalse(ClientFlightTelemetry.overheated);
        s.tick();
        assertTrue(ClientFlightTelemetry.overheated);
        assertEquals(data.heat, ClientFlightTelemetry.heat);
        // The server sends 320, replacing the 250 that fly set.
        assertEquals(320, ClientFlightTelemetry.serviceCeiling);
    }
}
