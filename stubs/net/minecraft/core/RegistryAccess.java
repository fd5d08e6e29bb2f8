// Stand-in for Minecraft 1.20.1's RegistryAccess (not the game's code): only the type, passed to recipe assembly.
package net.minecraft.core;

public interface RegistryAccess {
}
