// Stand-in for Minecraft 1.20.1's BannerPattern (not the game's code): a banner layer pattern type (no patterns modelled yet).
package net.minecraft.world.level.block.entity;

public class BannerPattern {
}
