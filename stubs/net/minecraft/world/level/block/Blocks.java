// Stand-in for Minecraft 1.20.1's Blocks (not the game's code): the block types the mod and the level use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false, false);
    public static final Block STONE = new Block(false, true); // host side: a solid block for callers to place
    public static final Block f_49990_ = new Block(true, false); // WATER
}
