// Stand-in for Minecraft 1.20.1's CraftingBookCategory (not the game's code): the recipe book tab of a crafting recipe.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
