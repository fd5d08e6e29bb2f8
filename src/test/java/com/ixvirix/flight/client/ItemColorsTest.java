/*
 * Loads the mod and checks each of the 17 registered colour handlers. For a stack whose display
 * tag holds the colour 0x123456, layer 0 returns that colour and layer 1 returns -1, so only the
 * first layer is dyed.
 */
package com.ixvirix.flight.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixvirix.flight.TestGame;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;

import org.junit.jupiter.api.Test;

class ItemColorsTest {

    @Test
    void everyUnitTakesItsDyeOnLayerZeroOnly() {
        TestGame.load();
        assertEquals(17, RegisterColorHandlersEvent.Item.ITEM_COLORS.size());
        RegisterColorHandlersEvent.Item.ITEM_COLORS.forEach((item, color) -> {
            ItemStack stack = new ItemStack(item);
            CompoundTag display = new CompoundTag();
            display.m_128405_("color", 0x123456);
            // The colour is an int under display/color, which is where the handlers read it.
            stack.m_41700_("display", display);
            assertEquals(0x123456, color.getColor(stack, 0), item.toString());
            assertEquals(-1, color.getColor(stack, 1), item.toString());
        });
    }
}
