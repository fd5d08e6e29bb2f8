// Stand-in for Minecraft 1.20.1's Holder (not the game's code): a reference to a registry value.
package net.minecraft.core;

public interface Holder<T> {
    T m_203334_(); // value
}
