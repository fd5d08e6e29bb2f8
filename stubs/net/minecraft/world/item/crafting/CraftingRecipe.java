// Stand-in for Minecraft 1.20.1's CraftingRecipe (not the game's code): a crafting-table recipe. It is typed on Container,
// not CraftingContainer, so a recipe may declare m_5818_/m_5874_ over Container (as the mod does) next to its own
// CraftingContainer helpers; callers pass the crafting grid.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public interface CraftingRecipe extends Recipe<Container> {
}
