/*
 * Renders frames in sessions that wear or fly a unit, and checks what the flight HUD draws, mostly
 * as the ordered list of text strings. Server telemetry is written straight into
 * ClientFlightTelemetry's static fields as if just received. The tests cover the three panel
 * styles, drawing nothing without a unit, player or power or with the GUI hidden, the priority of
 * status lines, and the endurance readout.
 */
package com.ixvirix.flight.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.client.FlightSessions;
import com.ixvirix.flight.client.telemetry.ClientFlightTelemetry;
import com.ixvirix.flight.item.ModItems;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.GameSession;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class FlightHudTest {

    private static List<String> texts(GameSession s) {
        return texts(s.frame(0).gui());
    }

    private static List<String> texts(GuiGraphics g) {
        // Keeps only text draws, in draw order, so fixed indexes hold: 1 is the status line, 8 the
        // power line and 14 the boost readout.
        return g.drawn.stream().filter(GuiGraphics.Text.class::isInstance).map(o -> ((GuiGraphics.Text) o).text()).toList();
    }

    private static void telemetry(float heat, boolean overheated, int boostStep) { // as the server last sent it
        ClientFlightTelemetry.heat = heat;
        ClientFlightTelemetry.overheated = overheated;
        ClientFlightTelemetry.boostStep = boostStep;
    }

    @Test
    void militaryPanelWithFlightDirectorWhileFlying() {
        GameSession s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100_500);
        s.localPlayer.m_20334_(0.5, 0, 0);
        telemetry(40, false, 1);
        // 0.5 blocks per tick is 10 m/s, which is 36 KPH. The strings after the power line are the
        // flight director, which the ground panels lack.
        assertEquals(List.of("[MAGE-RIG]", "◆ FLIGHT PATH LOCK ◆", "[STD-ATMO]", "36 KPH", "M0.34", "CORE 40%",
                "ALT 80m", "/320m", "PWR 100k / 1000k FE [10%] END 0:46",
                "13", "S", "22", "180", "◆ 0.0 m/s", "BST ▮ RDY"), texts(s));
    }

    @Test
    void vintageInRainAndDigitalPanelsOnTheGroundWithoutDirector() {
        GameSession vintage = FlightSessions.wearing(ModItems.ELENIUM_TYPE97_FLIGHT_UNIT, 100_000);
        vintage.setRaining(true);
        telemetry(0, false, 1);
        // On the ground the list ends at the power line, and the empty endurance field leaves a
        // trailing space.
        assertEquals(List.of("[MAGE-RIG]", "✦ IDLE PROPULSION ✦", "[RAIN -25%]", "0 KPH", "M0.00", "BOILER 0%",
                "ALT 0m", "/200m", "PWR 100k / 500k FE [20%] "), texts(vintage));
        // overheated, the heat bar flashes: red for three ticks, then nothing on the bar for three
        telemetry(97, true, 1);
        // Ticks 600 and 603 fall in opposite halves of the six-tick flash, red first.
        vintage.localPlayer.f_19797_ = 600;
        GuiGraphics.Fill bar = vintage.frame(0).gui().drawn.stream().filter(o -> o instanceof GuiGraphics.Fill f
                && f.color() == 0xFFFF1744).map(GuiGraphics.Fill.class::cast).findFirst().orElseThrow();
        vintage.localPlayer.f_19797_ = 603;
        // On the off phase no fill at all is drawn at the red bar's position, not just one of
        // another colour.
        assertTrue(vintage.frame(0).gui().drawn.stream().noneMatch(o -> o instanceof GuiGraphics.Fill f
                && f.x1() == bar.x1() && f.y1() == bar.y1()));
        GameSession digital = FlightSessions.wearing(ModItems.SHADOW_RECON_WINGS, 100_000);
        telemetry(0, false, 1);
        GuiGraphics g = digital.frame(0).gui();
        // The digital style swaps labels: NEXUS for the core, LIM before the ceiling and PLASMA
        // for power.
        assertEquals(List.of("[DELTA-WING]", "✦ SYSTEM SYNC READY ✦", "[SUBMERSIBLE]", "0 KPH", "M0.00", "NEXUS 0%",
                "ALT 0m", "LIM 340m", "PLASMA 100k / 1000k FE [10%] "), texts(g));
        // every fill has width and height: one from x to the same x draws nothing
        assertTrue(g.drawn.stream().allMatch(o -> !(o instanceof GuiGraphics.Fill f) || f.x2() > f.x1() && f.y2() > f.y1()));
    }

    @Test
    void nothingDrawnWithoutUnitOrPlayerWhenDepletedOrWithGuiHidden() {
        GameSession s = TestGame.session();
        assertEquals(List.of(), s.frame(0).gui().drawn);
        s = FlightSessions.wearing(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 30); // the hover cost: depleted
        assertEquals(List.of(), s.frame(0).gui().drawn);
        // One FE above the hover cost is enough for the HUD to draw again.
        s.localPlayer.m_6844_(EquipmentSlot.CHEST).m_41783_().m_128405_("Energy", 31);
        assertFalse(s.frame(0).gui().drawn.isEmpty());
        // The GUI-hidden case: with this option set, nothing is drawn.
        s.mc.f_91066_.f_92062_ = true;
        assertEquals(List.of(), s.frame(0).gui().drawn);
        s.mc.f_91066_.f_92062_ = false;
        // After logout there is no local player, so nothing is drawn.
        s.logout();
        assertEquals(List.of(), s.frame(0).gui().drawn);
    }

    @Test
    void statusLineShowsTheHighestPriorityCondition() {
        GameSession s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100_000);
        LocalPlayer p = s.localPlayer;
        // Every condition starts true, and each later step clears the top one to reveal the next.
        // The order is stall, thermal cutoff, altitude limit, boost max, boost active, sprint,
        // path lock, then armed.
        p.inWater = true;
        p.sprinting = true;
        p.m_6034_(0, 320, 0);
        telemetry(0, true, 3);
        assertEquals("⚠ THRUSTER STALL ⚠", texts(s).get(1));
        p.inWater = false;
        // While overheated, the boost readout at text 14 reads BST LOCK.
        assertEquals(List.of("⚠ THERMAL CUTOFF ⚠", "BST LOCK"), List.of(texts(s).get(1), texts(s).get(14)));
        ClientFlightTelemetry.overheated = false;
        assertEquals("▲ ALT LIMIT REACHED ▲", texts(s).get(1));
        p.onGround = true; // at the ceiling but landed: no strain
        assertEquals("⚡ BOOST MAX x3 ⚡", texts(s).get(1));
        ClientFlightTelemetry.boostStep = 2;
        assertEquals("⚡ BOOST ACTIVE x2 ⚡", texts(s).get(1));
        ClientFlightTelemetry.boostStep = 1;
        assertEquals("▶ INTERCEPT SPRINT ◀", texts(s).get(1));
        p.sprinting = false;
        assertEquals("◆ FLIGHT PATH LOCK ◆", texts(s).get(1));
        // With that ability flag cleared, the lowest-priority line shows.
        p.abilities.f_35935_ = false;
        assertEquals("✦ SYSTEM ARMED ✦", texts(s).get(1));
    }

    @Test
    void enduranceFollowsTheGaitAndShowsAPlaceholderForAFreeOne() throws IOException {
        GameSession s = FlightSessions.flying(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100_000);
        LocalPlayer p = s.localPlayer;
        p.m_6844_(EquipmentSlot.CHEST).m_41783_().m_128405_("Energy", 81_000);
        p.sprinting = true; // sprinting in place still costs the hover rate: 30 FE x 1.35
        // Worked: 81,000 FE / (30 × 1.35 = 40.5 FE per tick) = 2000 ticks, or 100 s at 20 ticks a
        // second, shown as 1:40.
        assertEquals("PWR 81k / 1000k FE [8%] END 1:40", texts(s).get(8));
        p.m_20334_(0.3, 0, 0);
        assertEquals("PWR 81k / 1000k FE [8%] END 0:16", texts(s).get(8));
        p.sprinting = false;
        assertEquals("PWR 81k / 1000k FE [8%] END 0:37", texts(s).get(8));
        // In creative the endurance figure is dropped, leaving only the trailing space.
        p.gameMode = GameType.CREATIVE;
        assertEquals("PWR 81k / 1000k FE [8%] ", texts(s).get(8));
        p.gameMode = GameType.SURVIVAL;
        p.m_20334_(0, 0, 0);
        // A zero hover cost while still gives no drain, so the endurance field shows --:--.
        TestGame.withConfig(() -> assertEquals("PWR 81k / 1000k FE [8%] END --:--", texts(s).get(8)), "hoverEnergyCost = 0");
    }
}
