// Stand-in for Minecraft 1.20.1's Heightmap (not the game's code): the heightmap kinds a height query names.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING
    }
}
