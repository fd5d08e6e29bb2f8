/*
 * Drives a GameSession through the flight toggle. The client's key press sends a
 * ToggleFlightC2SPacket, and the test checks the server player, the client player and the action
 * bar. Packets are also sent directly to check the mode value and the energy and game-mode rule.
 */
package com.ixvirix.flight.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.client.FlightSessions;
import com.ixvirix.flight.client.ModKeyBindings;
import com.ixvirix.flight.item.ModItems;

import net.minecraft.client.main.GameSession;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class ToggleFlightTest {

    /**
     * Returns the newest action-bar message; with none sent, get(-1) throws
     * IndexOutOfBoundsException, so the test errors rather than fails.
     */
    static String lastMessage(GameSession s) {
        return s.player.actionBarMessages.get(s.player.actionBarMessages.size() - 1).getString();
    }

    @Test
    void keyPressTogglesFlightAndTheClientSeesIt() {
        GameSession s = FlightSessions.wearing(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100000);
        s.press(ModKeyBindings.TOGGLE_FLIGHT_KEY);
        s.tick();
        assertTrue(s.localPlayer.m_150110_().f_35935_);
        // Turning flight on should put the server player 0.15 above the client player's y and give
        // both a y velocity of 0.2.
        assertEquals(s.localPlayer.m_20186_() + 0.15, s.player.m_20186_(), 1e-9);
        assertEquals(0.2, s.player.m_20184_().f_82480_, 1e-9);
        assertEquals(0.2, s.localPlayer.m_20184_().f_82480_, 1e-9); // the lift reaches the client
        assertEquals("Elenium Type 95 Flight Unit: flight on.", lastMessage(s));
        s.tick(); // still held: no second packet
        s.release(ModKeyBindings.TOGGLE_FLIGHT_KEY);
        // Releasing and pressing again counts as a new press, so this toggle turns flight off; had
        // the held tick sent a second toggle, flight would be back on here.
        s.press(ModKeyBindings.TOGGLE_FLIGHT_KEY);
        s.tick();
        assertFalse(s.localPlayer.m_150110_().f_35935_);
    }

    @Test
    void byteModesPassOnlyWithEnergyOrCreative() {
        GameSession s = TestGame.session();
        ModNetworking.sendToServer(new ToggleFlightC2SPacket(1));
        s.tick();
        assertFalse(s.player.m_150110_().f_35935_);
        assertEquals("Flight Unit has no energy.", lastMessage(s));
        s.setGameMode(GameType.CREATIVE);
        // one byte on the wire: 257 arrives as 1 (on), 255 as -1 (toggle); 2 is off
        int[] modes = {257, 257, 255, 2, 0};
        // Expected result after each mode in turn: 257 turns flight on, a second 257 keeps it on,
        // 255 toggles it off, 2 keeps it off, and 0 sent while off leaves the player flying.
        boolean[] flying = {true, true, false, false, true};
        for (int i = 0; i < modes.length; i++) {
            ModNetworking.sendToServer(new ToggleFlightC2SPacket(modes[i]));
            s.tick();
            assertEquals(flying[i], s.player.m_150110_().f_35935_, "mode " + modes[i]);
        }
    }
}
