// Stand-in for Minecraft 1.20.1's GameType (not the game's code): the player game modes.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    SPECTATOR
}
