// Stand-in for Minecraft 1.20.1's TooltipFlag (not the game's code): only the type, passed to tooltip building.
package net.minecraft.world.item;

public interface TooltipFlag {
}
