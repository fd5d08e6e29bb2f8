package com.ixvirix.flight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.item.ModItems;

import net.minecraft.client.main.GameSession;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class SessionTest {

    @Test
    void unitEquippedByRightClickDrainsWhileFlying() {
        GameSession session = TestGame.session();
        ItemStack unit = new ItemStack(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get());
        unit.m_41784_().m_128405_("Energy", 10000);
        session.hold(unit);
        session.use(InteractionHand.MAIN_HAND);
        session.doubleJump();
        session.tick(10);
        ItemStack worn = session.player.m_6844_(EquipmentSlot.CHEST);
        assertTrue(session.localPlayer.m_150110_().f_35935_);
        assertTrue(worn.m_41783_().m_128451_("Energy") < 10000);
        assertEquals(worn.m_41783_(), session.localPlayer.m_6844_(EquipmentSlot.CHEST).m_41783_());
    }
}
