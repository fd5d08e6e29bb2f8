package com.ixvirix.flight.compat.curios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.item.EleniumFlightUnitItem;
import com.ixvirix.flight.item.EleniumFlightUnitItem.EquipmentCategory;
import com.ixvirix.flight.item.ModItems;

import java.util.List;

import net.minecraft.client.main.GameSession;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class CuriosSlotsTest {

    @Test
    void playersGetTheDataSlotsAndTheTagsPlaceEachUnitByCategory() {
        ServerPlayer player = TestGame.session().player;
        ICuriosItemHandler inventory = CuriosApi.getCuriosInventory(player).resolve().orElseThrow();
        for (String slot : new String[] {"body", "belt", "head"}) {
            assertEquals(1, inventory.getStacksHandler(slot).orElseThrow().getStacks().getSlots(), slot);
        }
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            if (!id.m_135827_().equals("ixvirix")) {
                continue;
            }
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(id));
            EquipmentCategory category = ((EleniumFlightUnitItem) stack.m_41720_()).getCategory();
            assertEquals(category == EquipmentCategory.TORSO_MAIN, CuriosApi.isStackValid(new SlotContext("body", player, 0), stack), id + " body");
            assertEquals(category != EquipmentCategory.TORSO_MAIN, CuriosApi.isStackValid(new SlotContext("belt", player, 0), stack), id + " belt");
            assertEquals(category == EquipmentCategory.HEAD_AUX, CuriosApi.isStackValid(new SlotContext("head", player, 0), stack), id + " head");
        }
    }

    @Test
    void wornUnitEquipsOnceTicksEachTickAndUnequipsWhenTakenOut() {
        GameSession session = TestGame.session();
        ServerPlayer player = session.player;
        IDynamicStackHandler belt = CuriosApi.getCuriosInventory(player).resolve().orElseThrow()
                .getStacksHandler("belt").orElseThrow().getStacks();
        ItemStack legs = new ItemStack(ModItems.URBAN_SCOUT_EXOLEGS.get());
        player.actionBarMessages.clear();
        belt.setStackInSlot(0, legs);
        session.tick();
        player.f_19789_ = 5.0f;
        session.tick(); // worn on: no second equip
        assertEquals(0.0f, player.f_19789_);
        belt.setStackInSlot(0, ItemStack.f_41583_);
        session.tick();
        assertEquals(List.of(Component.m_237110_("message.ixvirix.activated_ground", legs.m_41786_().getString()).getString(),
                "Flight unit deactivated."), player.actionBarMessages.stream().map(Component::getString).toList());
    }
}
