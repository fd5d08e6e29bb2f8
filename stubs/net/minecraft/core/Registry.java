// Stand-in for Minecraft 1.20.1's Registry (not the game's code): only the type, for registry keys; entries are kept by Forge's registries.
package net.minecraft.core;

public interface Registry<T> {
}
