/*
 * Exercises the mod's player event handling on a simulated client and server session. It covers
 * fall damage cancelled by an energized unit, flight granted on login, respawn and dimension
 * change, the flyer set cleared on respawn and logout, and flight revoked when no energized unit
 * or accepted ring is worn. The static block loads the game and registers four foreign items
 * before any test runs, so the lookups by their ids succeed. wearing() puts units in their own
 * equipment slots while logged out and then logs back in, so login handling sees them already
 * worn.
 */
package com.ixvirix.flight.event;

import static com.ixvirix.flight.TestGame.charged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.item.EleniumFlightUnitItem;
import com.ixvirix.flight.item.ModItems;

import java.io.IOException;

import net.minecraft.client.main.GameSession;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.common.CuriosInventory;

class CommonEventsTest {
    // Items of other mods, as a flight ring mod would register them.
    static final String[] OTHER_ITEMS = {"angelring:halo", "othermod:gold_ring", "othermod:flight_charm", "othermod:charm"};

    static {
        // The game must be loaded before these items can be registered, and the static block
        // registers them once for the whole class.
        TestGame.load();
        for (String id : OTHER_ITEMS) {
            ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
        }
    }

    static GameSession wearing(ItemStack... units) { // worn in their vanilla slots before login
        GameSession s = TestGame.session();
        s.logout();
        for (ItemStack unit : units) {
            s.player.m_8061_(((EleniumFlightUnitItem) unit.m_41720_()).getEquipSlot(), unit);
        }
        return s.login();
    }

    static float fallDamage(GameSession s) { // 10 blocks down onto the ground
        float health = s.player.health;
        // The player is held at a downward motion of 1 for 10 ticks, then grounded for one tick to
        // land. The loss in server health over that span is the damage returned.
        s.teleport(0.5, 74, 0.5);
        s.localPlayer.onGround = false;
        s.localPlayer.m_20334_(0, -1, 0);
        s.tick(10);
        s.localPlayer.onGround = true;
        s.localPlayer.m_20334_(0, 0, 0);
        s.tick();
        return health - s.player.health;
    }

    @Test
    void anEnergizedLegUnitOrFlightUnitSparesAFallUnlessTheConfigSaysNo() throws IOException {
        // With nothing worn, the fall costs 7 health; the other cases compare against this figure.
        assertEquals(7, fallDamage(wearing()));
        // A scuba rig keeps its wearer from flying and idles the boots beside it, but their energy still cancels the fall.
        GameSession s = wearing(charged(ModItems.ABYSSAL_SCUBA_RIG, 1000), charged(ModItems.VALKYRIE_THRUST_BOOTS, 1000));
        assertEquals(0, fallDamage(s));
        TestGame.withConfig(() -> assertEquals(7, fallDamage(s)), "preventFallDamage = false");
        // With only 30 energy left, the boots no longer cancel the fall even though they are still
        // worn.
        s.player.m_6844_(EquipmentSlot.FEET).m_41783_().m_128405_("Energy", 30);
        assertEquals(7, fallDamage(s));
        assertEquals(0, fallDamage(wearing(charged(ModItems.URBAN_SCOUT_EXOLEGS, 1000))));
        assertEquals(0, fallDamage(wearing(charged(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 1000))));
    }

    @Test
    void loginRespawnAndDimensionChangeGrantFlightAndLogoutAndRespawnForgetTheFlyer() {
        GameSession s = wearing(charged(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 10000));
        assertTrue(s.localPlayer.m_150110_().f_35936_);
        // While this unit is worn the value is 0.082; the ring test expects 0.05 once flight is
        // revoked.
        assertEquals(0.082f, s.localPlayer.m_150110_().m_35942_());
        // A double jump and two ticks put the server player in FLYING_PLAYERS. Respawn must remove
        // the player from that set while still allowing flight, because the unit is still worn.
        s.doubleJump();
        s.tick(2);
        assertTrue(EleniumFlightUnitItem.FLYING_PLAYERS.contains(s.player.m_20148_()));
        s.respawn();
        assertFalse(EleniumFlightUnitItem.FLYING_PLAYERS.contains(s.player.m_20148_()));
        assertTrue(s.localPlayer.m_150110_().f_35936_);
        ItemStack unit = s.player.m_6844_(EquipmentSlot.CHEST);
        // With the chest emptied, the next respawn is expected to withdraw flight.
        s.player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        s.respawn();
        assertFalse(s.localPlayer.m_150110_().f_35936_);
        s.player.m_8061_(EquipmentSlot.CHEST, unit); // put on in the inventory, then through a portal
        s.changeDimension();
        assertTrue(s.localPlayer.m_150110_().f_35936_);
        s.doubleJump();
        s.tick(2);
        s.logout();
        assertFalse(EleniumFlightUnitItem.FLYING_PLAYERS.contains(s.player.m_20148_()));
    }

    @Test
    void withoutAnEnergizedUnitFlightIsRevokedWithin20TicksUnlessAFlightRingIsWornOrCreative() {
        GameSession s = wearing();
        ServerPlayer p = s.player;
        ItemStack unit = charged(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 10000);
        for (String id : OTHER_ITEMS) {
            // Each pass puts the next foreign item in the belt curio and wears the unit for one
            // tick so flight is granted. It then removes the unit and waits the 20 ticks within
            // which flight must be revoked.
            CuriosInventory.of(p).getStacksHandler("belt").orElseThrow().getStacks()
                    .setStackInSlot(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id))));
            p.m_8061_(EquipmentSlot.CHEST, unit);
            s.tick();
            p.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_); // taken off in the inventory
            s.tick(20);
            // Only the item whose path is exactly charm fails to keep flight; halo, gold_ring and
            // flight_charm are expected to count as flight rings.
            assertEquals(!id.endsWith(":charm"), s.localPlayer.m_150110_().f_35936_, id);
        }
        assertEquals(0.05f, s.localPlayer.m_150110_().m_35942_());
        // Creative mode keeps flight even with no unit worn and only the plain charm in the belt.
        s.setGameMode(GameType.CREATIVE);
        s.tick(20);
        assertTrue(s.localPlayer.m_150110_().f_35936_);
    }
}
