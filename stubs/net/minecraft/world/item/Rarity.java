// Stand-in for Minecraft 1.20.1's Rarity (not the game's code): an item's rarity tier.
package net.minecraft.world.item;

public enum Rarity {
    EPIC
}
