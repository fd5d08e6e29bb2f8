// Stand-in for Minecraft 1.20.1's RegistryAccess (not the game's code): passed to recipe assembly; the stand-in's
// registries are global (ForgeRegistry), so one access with nothing in it stands for them.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() { };
}
