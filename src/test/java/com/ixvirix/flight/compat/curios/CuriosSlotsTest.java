/*
 * Verifies the Curios slot setup for a fresh player and the slot tags for every item in the
 * ixvirix namespace. Each of the body, belt and head slot types must give the player exactly one
 * slot. Every such item is then cast to the unit class and checked against all three slots by its
 * category. TORSO_MAIN units fit only body, every other category fits belt, and HEAD_AUX units
 * also fit head.
 */
package com.ixvirix.flight.compat.curios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.item.EleniumFlightUnitItem;
import com.ixvirix.flight.item.EleniumFlightUnitItem.EquipmentCategory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class CuriosSlotsTest {

    @Test
    void playersGetTheDataSlotsAndTheTagsPlaceEachUnitByCategory() {
        ServerPlayer player = TestGame.session().player;
        ICuriosItemHandler inventory = CuriosApi.getCuriosInventory(player).resolve().orElseThrow();
        for (String slot : new String[] {"body", "belt", "head"}) {
            assertEquals(1, inventory.getStacksHandler(slot).orElseThrow().getStacks().getSlots(), slot);
        }
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            // Items of other namespaces are skipped, because the cast below treats every ixvirix
            // item as a flight unit.
            if (!id.m_135827_().equals("ixvirix")) {
                continue;
            }
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(id));
            EquipmentCategory category = ((EleniumFlightUnitItem) stack.m_41720_()).getCategory();
            // Each message carries the item id and slot, so a failure names the offending item and
            // slot.
            assertEquals(category == EquipmentCategory.TORSO_MAIN, CuriosApi.isStackValid(new SlotContext("body", player, 0), stack), id + " body");
            assertEquals(category != EquipmentCategory.TORSO_MAIN, CuriosApi.isStackValid(new SlotContext("belt", player, 0), stack), id + " belt");
            assertEquals(category == EquipmentCategory.HEAD_AUX, CuriosApi.isStackValid(new SlotContext("head", player, 0), stack), id + " head");
        }
    }
}
