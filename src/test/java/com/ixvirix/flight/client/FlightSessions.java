package com.ixvirix.flight.client;

import com.ixvirix.flight.TestGame;

import net.minecraft.client.main.GameSession;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

/** Sessions for the client jobs: a unit with the given Energy worn in the chest slot. */
public final class FlightSessions {
    private FlightSessions() {
    }

    public static GameSession wearing(RegistryObject<Item> unit, int energy) {
        GameSession s = TestGame.session();
        s.player.m_8061_(EquipmentSlot.CHEST, TestGame.charged(unit, energy));
        s.tick();
        return s;
    }

    /** Wearing, then taken off by double jump and flying still at Y 80. */
    public static GameSession flying(RegistryObject<Item> unit, int energy) {
        GameSession s = wearing(unit, energy);
        s.doubleJump();
        s.teleport(0, 80, 0);
        s.tick();
        return s;
    }
}
