// Stand-in for Minecraft 1.20.1's CraftingContainer (not the game's code): the crafting grid's slots and its size.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
    int getWidth();

    int getHeight();
}
