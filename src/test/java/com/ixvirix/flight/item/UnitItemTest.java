/*
 * Checks the flight unit items outside of play: energy storage through the Forge energy capability
 * and its bar, the energized threshold, tooltips with and without Shift, dyeing, and attribute
 * modifiers per equipment slot and per Curios slot. Tooltip helpers call the item directly with a
 * null level and flag. The Shift case adds the key to InputConstants.HELD for a single tooltip and
 * clears it in finally, so no other test sees a held key.
 */
package com.ixvirix.flight.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.Config;
import com.ixvirix.flight.TestGame;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.SlotContext;

class UnitItemTest {

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, null);
        return lines;
    }

    static List<String> text(ItemStack stack) {
        return tooltip(stack).stream().map(Component::getString).toList();
    }

    /**
     * The line is cast to MutableComponent, so every line checked this way must be one.
     */
    static boolean styled(Component line, ChatFormatting colour) {
        return ((MutableComponent) line).getFormatting().contains(colour);
    }

    @Test
    void chargerFillsTheUnitThroughItsEnergyCapabilityAndTheBarFollows() {
        Item unit = ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get();
        ItemStack stack = new ItemStack(unit);
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        // A fresh unit accepts 5000 of the 100000 offered in one call, and the Energy tag shows
        // the same amount.
        assertEquals(5000, energy.receiveEnergy(100_000, false));
        assertEquals(5000, stack.m_41783_().m_128451_("Energy"));
        // 500000 written straight into the tag is half the 1000000 capacity shown in the tooltip
        // test, and it gives a bar width of 7 and colour 0x00E5FF.
        stack.m_41783_().m_128405_("Energy", 500_000);
        assertTrue(unit.m_142522_(stack));
        assertEquals(7, unit.m_142158_(stack));
        assertEquals(0x00E5FF, unit.m_142159_(stack));
    }

    @Test
    void receiveStopsAtTheCapacityExtractAtZeroAndASimulationStoresNothing() {
        ItemStack stack = TestGame.charged(ModItems.URBAN_SCOUT_EXOLEGS, 298_000);
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        // 298000 is 2000 short of the exolegs' 300000 capacity. A simulated receive reports 2000
        // but stores nothing, the real receive stores it, and a further receive gets 0.
        assertEquals(2000, energy.receiveEnergy(5000, true));
        assertEquals(298_000, energy.getEnergyStored());
        assertEquals(2000, energy.receiveEnergy(5000, false));
        assertEquals(0, energy.receiveEnergy(5000, false));
        assertEquals(300_000, stack.m_41783_().m_128451_("Energy"));
        // A full bar is 13 wide, against 7 at half charge in the test above.
        assertEquals(13, stack.m_41720_().m_142158_(stack));
        // Asking for more than is stored returns only the 300000 held, and an empty unit yields 0.
        assertEquals(300_000, energy.extractEnergy(400_000, false));
        assertEquals(0, energy.extractEnergy(1, false));
        assertEquals(0, stack.m_41783_().m_128451_("Energy"));
    }

    @Test
    void aUnitIsEnergizedOnlyAboveTheHoverCostAndAFreshOneHoldsNothing() {
        int hover = Config.COMMON.hoverEnergyCost.get();
        var unit = ModItems.ELENIUM_TYPE95_FLIGHT_UNIT;
        // Holding exactly the hover cost is not enough, one more makes the unit energized, and a
        // fresh stack is never energized.
        assertFalse(EleniumFlightUnitItem.isItemEnergized(TestGame.charged(unit, hover)));
        assertTrue(EleniumFlightUnitItem.isItemEnergized(TestGame.charged(unit, hover + 1)));
        assertFalse(EleniumFlightUnitItem.isItemEnergized(new ItemStack(unit.get())));
    }

    @Test
    void tooltipDescribesTheUnitAndShiftShowsTheDetails() {
        ItemStack stack = TestGame.charged(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT, 500_000);
        List<Component> lines = tooltip(stack);

        // Index 1 holds the role, 6 the boost cooldown and 7 the energy line, and half charge is
        // shown in yellow.
        assertEquals("Role: Prototype mana-core interceptor", lines.get(1).getString());
        assertTrue(lines.get(6).getString().contains("Boost CD: §f0.50s"));
        assertEquals("Energy: 500,000 / 1,000,000 FE (50.0%)", lines.get(7).getString());
        assertTrue(styled(lines.get(7), ChatFormatting.YELLOW));
        assertEquals("Hold Shift for details", lines.get(lines.size() - 1).getString());

        InputConstants.HELD.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        List<String> text;
        try {
            text = text(stack);
        } finally {
            InputConstants.HELD.clear();
        }
        // The Shift text repeats the drain figures the server test measures per tick: 41, 108 and
        // 243.
        assertTrue(text.contains("Drain per tick: hover 41 FE, flight 108 FE, sprint 243 FE. Service ceiling: 320."));
        assertFalse(text.contains("Hold Shift for details"));
    }

    @Test
    void aGroundUnitShowsPlatingButNoFlightLineAndTheEnergyColourFollowsTheCharge() {
        // A ground unit's energy line sits at index 6, one earlier than the Type 95's. A 20%
        // charge is red, while 150001 of 300000, just over half, is aqua.
        List<Component> lines = tooltip(TestGame.charged(ModItems.URBAN_SCOUT_EXOLEGS, 60_000));
        assertTrue(lines.get(5).getString().contains("KB Resist: §f20%"));
        assertEquals("Energy: 60,000 / 300,000 FE (20.0%)", lines.get(6).getString());
        assertTrue(styled(lines.get(6), ChatFormatting.RED));
        assertTrue(styled(tooltip(TestGame.charged(ModItems.URBAN_SCOUT_EXOLEGS, 150_001)).get(6), ChatFormatting.AQUA));
    }

    @Test
    void aUnitDyedTheVanillaWayCarriesItsColour() {
        EleniumFlightUnitItem unit = (EleniumFlightUnitItem) ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get();
        ItemStack stack = new ItemStack(unit);
        // An undyed stack reports 0x262D33 and has no Dyed line. Writing a colour under display
        // makes m_41113_ true and returns that colour.
        assertEquals(0x262D33, unit.m_41121_(stack));
        assertFalse(text(stack).contains("Dyed"));

        CompoundTag display = new CompoundTag();
        display.m_128405_("color", 0xB02E26);
        stack.m_41700_("display", display);
        assertTrue(unit.m_41113_(stack));
        assertEquals(0xB02E26, unit.m_41121_(stack));
        assertTrue(text(stack).contains("Dyed"));
    }

    @Test
    void platingComesInTheUnitsSlotAndGroundSpeedAlsoInCuriosUnderTheSlotsUuid() {
        var chest = ModItems.FEDERATION_TYPE82_FLIGHT_UNIT.get().m_7167_(EquipmentSlot.CHEST);
        // Each attribute is expected to hold one modifier, and only the first one is read.
        assertEquals(7.0, chest.get(Attributes.f_22284_).iterator().next().amount());
        assertEquals(2.0, chest.get(Attributes.f_22285_).iterator().next().amount());
        assertEquals(0.25, chest.get(Attributes.f_22278_).iterator().next().amount());

        UUID slotId = UUID.randomUUID();
        ItemStack legs = new ItemStack(ModItems.URBAN_SCOUT_EXOLEGS.get());
        // The Curios path gets the belt slot, a null entity and a random UUID, and every modifier
        // it returns must carry that UUID.
        var curio = ((EleniumFlightUnitItem) legs.m_41720_()).getAttributeModifiers(new SlotContext("belt", null, 0), slotId, legs);
        assertEquals(0.025, curio.get(Attributes.f_22279_).iterator().next().amount());
        assertEquals(4.0, curio.get(Attributes.f_22284_).iterator().next().amount());
        assertTrue(curio.values().stream().allMatch(m -> m.id().equals(slotId)));
    }

    @Test
    void modifierSlotRules() {
        Item boots = ModItems.VALKYRIE_THRUST_BOOTS.get();
        // Boots give three modifiers in their own feet slot, exactly one in the chest slot and
        // none in legs, while the Type 82 gives nothing in feet.
        assertEquals(3, boots.m_7167_(EquipmentSlot.FEET).size());
        var chest = boots.m_7167_(EquipmentSlot.CHEST);
        assertEquals(0.035, chest.get(Attributes.f_22279_).iterator().next().amount());
        assertEquals(1, chest.size());
        assertTrue(boots.m_7167_(EquipmentSlot.LEGS).isEmpty());
        assertTrue(ModItems.FEDERATION_TYPE82_FLIGHT_UNIT.get().m_7167_(EquipmentSlot.FEET).isEmpty());
        assertTrue(ModItems.ABYSSAL_DIVING_MASK.get().m_7167_(EquipmentSlot.HEAD).containsKey(Attributes.f_22284_));
    }
}
