// Stand-in for Minecraft 1.20.1's Direction (not the game's code): the six block faces, used as a capability side.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
