// Stand-in for Minecraft 1.20.1's InteractionResult (not the game's code): the outcome of a use action.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS
}
