/*
 * Drives worn flight and ground units through a simulated session to check server-side behaviour.
 * It covers equipping by right-click and through Curios, flight sounds, particles and downwash,
 * shutdown in water or when out of energy, and per-tick energy drain. It also checks the special
 * movement of the skimmer, scuba rig, diving mask, exolegs and thrust boots. Helpers wear units
 * through the same use action a player takes, read the Energy tag, and count or drain the action
 * bar messages and sounds the session records. Some tests first tick to a multiple of 8 or 22 of
 * the player's tick count, so that periodic effects fire on a known tick.
 */
package com.ixvirix.flight.item;

import static com.ixvirix.flight.TestGame.charged;
import static com.ixvirix.flight.item.EleniumFlightUnitItem.getEquippedFlightUnit;
import static com.ixvirix.flight.item.EleniumFlightUnitItem.isCompatible;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.telemetry.FlightStateManager;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.main.GameSession;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.common.CuriosInventory;

class ServerFlightTest {

    static ItemStack wear(GameSession s, RegistryObject<Item> unit, int energy) { // right-clicked on; the worn stack
        s.hold(charged(unit, energy));
        s.use(InteractionHand.MAIN_HAND);
        // Clearing here keeps the activation message out of later said() checks.
        s.player.actionBarMessages.clear();
        // The returned stack is the one now in the unit's slot, which tests then read or edit for
        // its energy.
        return s.player.m_6844_(((EleniumFlightUnitItem) unit.get()).getEquipSlot());
    }

    static int energy(ItemStack stack) {
        return stack.m_41783_().m_128451_("Energy");
    }

    static List<String> said(Player p) {
        // Reading also clears the list, so successive calls return only the messages sent in
        // between.
        List<String> said = p.actionBarMessages.stream().map(Component::getString).toList();
        p.actionBarMessages.clear();
        return said;
    }

    static long played(GameSession s, SoundEvent sound) {
        return s.level.sounds.stream().filter(p -> p.sound() == sound).count();
    }

    static void tickBothSides(GameSession s, int ticks) { // the client ticks its twin of the worn unit first, as the game does
        for (int i = 0; i < ticks; i++) {
            ItemStack twin = s.localPlayer.m_6844_(EquipmentSlot.CHEST);
            twin.m_41720_().m_6883_(twin, s.clientLevel, s.localPlayer, 2, false);
            s.tick();
        }
    }

    static IDynamicStackHandler curios(GameSession s, String slot) {
        return CuriosInventory.of(s.player).getStacksHandler(slot).orElseThrow().getStacks();
    }

    @Test
    void rightClickWearsAUnitInItsFreeSlotAndTakingTheLastOneFromCuriosEndsFlight() {
        GameSession s = TestGame.session();
        for (ItemStack unit : List.of(charged(ModItems.SHADOW_RECON_WINGS, 10000), charged(ModItems.ABYSSAL_DIVING_MASK, 10000),
                charged(ModItems.VALKYRIE_THRUST_BOOTS, 0), charged(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 10000))) {
            s.hold(unit);
            s.use(InteractionHand.MAIN_HAND);
        }
        // The fourth unit adds no message and stays in hand, because the wings already occupy the
        // chest.
        assertEquals(List.of("Shadow Recon Wings activated.", "Abyssal Diving Mask activated (ground unit).",
                "Valkyrie Thrust Boots has no energy."), said(s.player));
        assertSame(ModItems.SHADOW_RECON_WINGS.get(), s.player.m_6844_(EquipmentSlot.CHEST).m_41720_());
        assertSame(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get(), s.player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        assertTrue(s.localPlayer.m_150110_().f_35936_);

        // A second session equips only through the body curio with no right-click, so both
        // messages here come from slot changes followed by a tick.
        GameSession c = TestGame.session();
        curios(c, "body").setStackInSlot(0, charged(ModItems.SHADOW_RECON_WINGS, 10000));
        c.tick();
        assertTrue(c.localPlayer.m_150110_().f_35936_);
        curios(c, "body").setStackInSlot(0, ItemStack.f_41583_);
        c.tick();
        assertFalse(c.localPlayer.m_150110_().f_35936_);
        assertEquals(List.of("Shadow Recon Wings activated.", "Flight unit deactivated."), said(c.player));
    }

    @Test
    void flightPlaysTheUnitsSoundsBlowsLootAsideLandsWithAShockwaveAndStopsInWaterOrEmpty() {
        GameSession s = TestGame.session();
        ItemStack unit = wear(s, ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100000);
        // Stone under the start gives the landing something to hit. The loot one block aside at x
        // 1.5 is expected to be pushed toward positive x by the downwash.
        s.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState());
        ItemEntity loot = new ItemEntity(s.level, 1.5, 64, 0.5, ItemStack.f_41583_);
        s.level.entities.add(loot);
        s.teleport(0.5, 65, 0.5);
        s.doubleJump();
        // 41 ticks cover takeoff plus one 40-tick cruise interval, so exactly one of each sound is
        // expected.
        tickBothSides(s, 41);
        assertEquals(1, played(s, SoundEvents.f_11736_)); // takeoff, once
        assertEquals(1, played(s, SoundEvents.f_11768_)); // hover cruise, every 40 ticks
        assertTrue(s.level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123762_)); // hover smoke
        assertTrue(loot.m_20184_().f_82479_ > 0); // downwash pushes it outward
        // A double jump while marked grounded is expected to produce the landing shockwave within
        // two ticks.
        s.localPlayer.onGround = true;
        s.doubleJump();
        tickBothSides(s, 2);
        assertEquals(1, played(s, SoundEvents.f_11668_)); // landing shockwave

        s.localPlayer.onGround = false;
        s.doubleJump();
        s.tick();
        // Water at the player's block ends flight within two ticks and sends the stall message.
        s.setBlock(new BlockPos(0, 65, 0), Blocks.f_49990_.defaultBlockState());
        s.tick(2);
        assertFalse(s.localPlayer.m_150110_().f_35936_);
        s.setBlock(new BlockPos(0, 65, 0), Blocks.AIR.defaultBlockState());
        s.tick();
        // 40 energy is below the 41 a hover tick costs in the drain test, so the next flight
        // attempt ends with the out-of-energy message.
        unit.m_41783_().m_128405_("Energy", 40);
        s.doubleJump();
        s.tick(3);
        assertFalse(s.localPlayer.m_150110_().f_35936_);
        assertEquals(List.of("Elenium Type 95 Flight Unit stalls in water.", "Elenium Type 95 Flight Unit is out of energy."),
                said(s.player));
    }

    @Test
    void eachFlyingTickDrainsByStateAndSpeedAndExhaustFollowSprintRainAndConfig() throws IOException {
        GameSession s = TestGame.session();
        ItemStack unit = wear(s, ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100000);
        s.teleport(0.5, 100, 0.5);
        s.doubleJump();
        s.tick();
        FlightStateManager.PlayerFlightData data = FlightStateManager.getPlayerData(s.player.m_20148_());
        // Each index pairs a horizontal speed, a sprint flag and a boost step with the energy that
        // one tick is expected to cost.
        double[] motion = {0, 0.3, 0, 0.3, 0.3};
        int[] drain = {41, 108, 41, 243, 608}; // hover 30, flight 80, sprint in place, sprint 180, at combo step 3 x2.5; x1.35
        for (int i = 0; i < drain.length; i++) {
            s.localPlayer.m_20334_(motion[i], 0, 0);
            s.localPlayer.sprinting = i >= 2;
            // The boost time is refreshed on every pass, and only index 4 gets step 3. The
            // expected costs follow from the 1.35 factor: hover 30 gives 40.5 and is charged as
            // 41, flight 80 gives 108, sprint 180 gives 243, and 243 x 2.5 = 607.5 is charged as
            // 608.
            data.boostStep = i == 4 ? 3 : 1;
            data.lastBoostTime = s.level.m_46467_();
            int before = energy(unit);
            s.tick();
            assertEquals(drain[i], before - energy(unit), "state " + i);
        }
        // After the sprint ticks the value is 0.082 x 1.55, and one tick of rain multiplies it by
        // a further 0.85.
        assertEquals(0.082 * 1.55, s.localPlayer.m_150110_().m_35942_(), 1e-6);
        s.setRaining(true);
        s.tick();
        assertEquals(0.082 * 1.55 * 0.85, s.localPlayer.m_150110_().m_35942_(), 1e-6);
        assertTrue(s.level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_175830_)); // sprint streamers
        s.level.particles.clear();
        // With both particle settings off, two ticks add no particles at all.
        TestGame.withConfig(() -> s.tick(2), "spawnManaParticles = false", "spawnSmokeParticles = false");
        assertTrue(s.level.particles.isEmpty());
    }

    @Test
    void hydroSkimmerRisesInWaterAndSpeedsUpOnTheSurfaceToItsCapWithWakeAndDrainButDragsOnLand() {
        GameSession s = TestGame.session();
        ItemStack unit = wear(s, ModItems.AQUASURF_SKIMMER_UNIT, 100000);
        // A 10-block strip of water at y 63 gives room to skim. The extra block above the start
        // puts the player's eyes under water for the first tick.
        for (int x = 0; x < 10; x++) {
            s.setBlock(new BlockPos(x, 63, 0), Blocks.f_49990_.defaultBlockState());
        }
        s.setBlock(new BlockPos(0, 64, 0), Blocks.f_49990_.defaultBlockState());
        s.teleport(0.5, 63, 0.5);
        s.tick();
        assertEquals(0.42, s.player.m_20184_().f_82480_); // eyes under water: rises
        s.setBlock(new BlockPos(0, 64, 0), Blocks.AIR.defaultBlockState());
        s.teleport(0.5, 64, 0.5);
        s.localPlayer.m_20334_(0.5, 0, 0);
        // Ticking until the player's tick count is a multiple of 8 lands on the periodic speed-up,
        // which turns 0.5 into 0.5 x 1.055 = 0.5275.
        s.tick(8 - s.player.f_19797_ % 8);
        assertEquals(0.5 * 1.055, s.player.m_20184_().f_82479_, 1e-9);
        assertEquals(100000 - 6, energy(unit)); // 3 every 4 ticks
        assertEquals(1, played(s, SoundEvents.f_11918_));
        assertTrue(s.level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123769_)); // wake
        s.teleport(0.5, 64, 0.5);
        s.localPlayer.m_20334_(0.9, 0, 0);
        s.tick();
        // A speed of 0.9 stays 0.9, so the speed-up never raises speed past the cap.
        assertEquals(0.9, s.player.m_20184_().f_82479_); // at the cap
        s.teleport(20.5, 64, 0.5);
        s.localPlayer.onGround = true;
        s.localPlayer.m_20334_(0.3, 0, 0);
        // At x 20.5 the player is off the water strip and grounded, so speed 0.3 is dragged down
        // to 0.3 x 0.88 = 0.264.
        s.tick();
        assertEquals(0.3 * 0.88, s.player.m_20184_().f_82479_, 1e-9);
    }

    @Test
    void scubaRigNeverFliesDragsOnLandAndTopsAirToHalfOrWithTheMaskToFullWithNightVisionAndASwimBoost() {
        GameSession s = TestGame.session();
        ItemStack rig = wear(s, ModItems.ABYSSAL_SCUBA_RIG, 100000);
        s.localPlayer.onGround = true;
        s.localPlayer.m_20334_(0.2, 0.42, 0); // a running jump
        s.tick();
        // On land the rig cuts horizontal speed 0.2 to 0.156, and the jump's upward 0.42 does not
        // survive, leaving 0.01 on the client.
        assertEquals(0.2 * 0.78, s.player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.01, s.localPlayer.m_20184_().f_82480_); // no jump
        assertFalse(s.localPlayer.m_150110_().f_35936_);
        for (int y = 63; y < 66; y++) {
            s.setBlock(new BlockPos(0, y, 0), Blocks.f_49990_.defaultBlockState());
        }
        s.localPlayer.onGround = false;
        s.localPlayer.m_20334_(0, 0, 0);
        s.teleport(0.5, 63, 0.5);
        s.player.m_20301_(100);
        s.tick(60);
        // Air goes from 100 to 150 over 60 ticks, which is half of the 300 reached once the mask
        // is added.
        assertEquals(150, s.player.m_20146_());
        assertEquals(100000 - 12, energy(rig)); // 1 every 5 ticks in water
        // Adding the mask to the worn rig raises air to 300 in a single tick and grants the effect
        // checked next. Sprinting while looking straight down gives a vertical speed of -0.048.
        wear(s, ModItems.ABYSSAL_DIVING_MASK, 100000);
        s.localPlayer.sprinting = true;
        s.localPlayer.m_146926_(90); // swimming straight down
        s.tick();
        assertEquals(300, s.player.m_20146_());
        assertTrue(s.player.activeEffects.containsKey(MobEffects.f_19611_));
        assertEquals(-0.048, s.player.m_20184_().f_82480_, 1e-9);

        GameSession m = TestGame.session();
        ItemStack mask = wear(m, ModItems.ABYSSAL_DIVING_MASK, 100000);
        m.setBlock(new BlockPos(0, 63, 0), Blocks.f_49990_.defaultBlockState());
        m.teleport(0.5, 63, 0.5);
        m.player.m_20301_(10);
        m.tick(30);
        // Alone, the mask adds one air per 3 ticks, so 10 + 30 / 3 = 20. Over the same 30 ticks it
        // costs 3 energy.
        assertEquals(20, m.player.m_20146_()); // 1 every 3 ticks alone
        assertEquals(100000 - 3, energy(mask));
        assertTrue(m.player.activeEffects.containsKey(MobEffects.f_19611_));
    }

    @Test
    void exoLegsBoostOneJumpPerAirtimeAndDashWhileValkyrieBootsPushTheGroundSprint() {
        GameSession s = TestGame.session();
        ItemStack legs = wear(s, ModItems.URBAN_SCOUT_EXOLEGS, 100000);
        // One grounded tick comes before the jump, so the jump opens a new airtime.
        s.localPlayer.onGround = true;
        s.tick();
        s.localPlayer.onGround = false;
        s.localPlayer.m_20334_(0, 0.42, 0);
        s.tick();
        // The boost scales the jump's 0.42 by 1.45 and adds 0.12: 0.609 + 0.12 = 0.729.
        assertEquals(0.42 * 1.45 + 0.12, s.player.m_20184_().f_82480_, 1e-9);
        s.tick();
        assertEquals(0.42, s.player.m_20184_().f_82480_); // once per airtime
        assertEquals(100000 - 15, energy(legs));
        s.localPlayer.onGround = true;
        s.localPlayer.sprinting = true;
        s.localPlayer.m_20334_(0.2, 0, 0);
        // Ticking to the next multiple of 22 reaches the dash. The dash sets 0.42 along the look
        // direction, and total spending goes from 15 to 40.
        s.tick(22 - s.player.f_19797_ % 22);
        assertEquals(0.42, s.player.m_20184_().f_82481_, 1e-9); // dashed along the look (+z)
        assertEquals(100000 - 40, energy(legs));

        GameSession v = TestGame.session();
        ItemStack boots = wear(v, ModItems.VALKYRIE_THRUST_BOOTS, 100000);
        v.localPlayer.onGround = true;
        v.localPlayer.sprinting = true;
        v.localPlayer.m_20334_(0.2, 0, 0);
        // Four grounded sprint ticks turn speed 0.2 into 0.2 x 1.035 = 0.207 at a total cost of 5
        // energy.
        v.tick(4);
        assertEquals(0.2 * 1.035, v.player.m_20184_().f_82479_, 1e-9);
        assertEquals(100000 - 5, energy(boots));
    }

    @Test
    void aSecondMainRigAndALegUnitThatDoesNotFitTheRigStayIdleWithTheirMessages() {
        GameSession s = TestGame.session();
        ItemStack rig = wear(s, ModItems.FEDERATION_TYPE82_FLIGHT_UNIT, 100000);
        ItemStack boots = wear(s, ModItems.VALKYRIE_THRUST_BOOTS, 100000);
        ItemStack wings = charged(ModItems.SHADOW_RECON_WINGS, 100000);
        curios(s, "body").setStackInSlot(0, wings);
        s.localPlayer.sprinting = true;
        s.localPlayer.m_20334_(0.3, 0, 0);
        s.doubleJump();
        // After 99 ticks of sprinting flight the action bar is cleared, so the assertion sees only
        // what the 100th tick sends.
        s.tick(99);
        s.player.actionBarMessages.clear();
        s.tick();
        assertEquals(List.of("Valkyrie Thrust Boots is not compatible with Federation Type 82 Flight Unit.",
                "Shadow Recon Wings stays idle: another main unit is already worn."), said(s.player));
        // Only the rig drains; the boots and the wings keep their full 100000.
        assertTrue(energy(rig) < 100000);
        assertEquals(100000, energy(boots));
        assertEquals(100000, energy(wings));
        assertSame(rig, getEquippedFlightUnit(s.player));
    }

    @Test
    void compatibilityPairsAndWhichWornUnitFlies() {
        EleniumFlightUnitItem[] rigs = {unit(ModItems.ELENIUM_TYPE95_EXO), unit(ModItems.TITAN_SIEGE_FRAME),
            unit(ModItems.HEAVY_INDUSTRIAL_ROCKET_PACK), unit(ModItems.AQUASURF_SKIMMER_UNIT), unit(ModItems.ABYSSAL_SCUBA_RIG)};
        EleniumFlightUnitItem boots = unit(ModItems.VALKYRIE_THRUST_BOOTS);
        EleniumFlightUnitItem legs = unit(ModItems.URBAN_SCOUT_EXOLEGS);
        EleniumFlightUnitItem mask = unit(ModItems.ABYSSAL_DIVING_MASK);
        // Boots fit none of these five rigs, legs fit only the skimmer and the scuba rig, and the
        // mask fits all five. The argument order follows each call as written.
        boolean[] withBoots = {false, false, false, false, false};
        boolean[] withLegs = {false, false, false, true, true};
        for (int i = 0; i < rigs.length; i++) {
            assertEquals(withBoots[i], isCompatible(boots, rigs[i]), "boots " + i);
            assertEquals(withLegs[i], isCompatible(rigs[i], legs), "legs " + i);
            assertTrue(isCompatible(rigs[i], mask));
        }
        assertTrue(isCompatible(unit(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT), boots));
        assertFalse(isCompatible(boots, legs));
        assertFalse(isCompatible(mask, mask));

        Player p = TestGame.session().player;
        // Boots alone count as the flying unit, and a Type 95 in the chest takes precedence over
        // them. A scuba rig in the chest gives null even with boots worn, and exolegs alone give
        // null as well.
        p.m_8061_(EquipmentSlot.FEET, charged(ModItems.VALKYRIE_THRUST_BOOTS, 100));
        assertSame(p.m_6844_(EquipmentSlot.FEET), getEquippedFlightUnit(p));
        p.m_8061_(EquipmentSlot.CHEST, charged(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 100));
        assertSame(p.m_6844_(EquipmentSlot.CHEST), getEquippedFlightUnit(p));
        p.m_8061_(EquipmentSlot.CHEST, charged(ModItems.ABYSSAL_SCUBA_RIG, 100));
        assertNull(getEquippedFlightUnit(p));
        p.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        p.m_8061_(EquipmentSlot.FEET, charged(ModItems.URBAN_SCOUT_EXOLEGS, 100));
        assertNull(getEquippedFlightUnit(p));
    }

    static EleniumFlightUnitItem unit(RegistryObject<Item> item) {
        return (EleniumFlightUnitItem) item.get();
    }
}
