package com.ixvirix.flight.compat.curios;

import com.ixvirix.flight.item.EleniumFlightUnitItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * Per-flight-unit-item Curios capability.
 * Holds the stack together with its already-typed flight unit item,
 * so no cast is needed on every tick.
 */
public class FlightUnitCurio implements ICurio {

    /**
     * Hooks always act on the stack captured at construction, not on whatever the slot holds
     * later.
     */
    private final ItemStack stack;
    private final EleniumFlightUnitItem item;

    public FlightUnitCurio(ItemStack stack, EleniumFlightUnitItem item) {
        this.stack = stack;
        this.item  = item;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    /**
     * Allow equipping via right-click.
     */
    @Override
    public boolean canEquipFromUse(SlotContext slotContext) {
        return true;
    }

    /**
     * Per-tick flight logic – delegates to the item's core flight handler.
     */
    @Override
    public void curioTick(SlotContext slotContext) {
        // Curios slots can belong to any living entity. Non-players are ignored, so worn units
        // never fly mobs.
        if (slotContext.entity() instanceof Player player) {
            item.handleFlight(player, stack);
        }
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        if (slotContext.entity() instanceof Player player) {
            item.onEquipUnit(player, stack);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {
        // If swapping one flight unit for another, skip cleanup so the
        // player keeps flying seamlessly.
        if (newStack.m_41720_() instanceof EleniumFlightUnitItem) {
            return;
        }
        // Reached only when the replacement stack's m_41720_() is not a flight unit, including an
        // empty replacement.
        if (slotContext.entity() instanceof Player player) {
            item.onUnequipUnit(player);
        }
    }
}
