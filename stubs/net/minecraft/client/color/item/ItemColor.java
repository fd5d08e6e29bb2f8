// Stand-in for Minecraft 1.20.1's ItemColor (not the game's code): the tint of one layer of an item stack.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex); // ARGB tint, -1 for none (the mod only writes it as a lambda)
}
