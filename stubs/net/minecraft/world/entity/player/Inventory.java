// Stand-in for Minecraft 1.20.1's player Inventory (not the game's code): main, armour and offhand stacks.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public final ItemStack[] armor = new ItemStack[4]; // by EquipmentSlot index: feet, legs, chest, head
    public final ItemStack[] offhand = new ItemStack[1];
    public int selected; // hotbar slot held in the main hand

    public Inventory() {
        m_6211_();
    }

    public void m_6211_() { // clearContent
        Arrays.fill(items, ItemStack.f_41583_);
        Arrays.fill(armor, ItemStack.f_41583_);
        Arrays.fill(offhand, ItemStack.f_41583_);
    }
}
