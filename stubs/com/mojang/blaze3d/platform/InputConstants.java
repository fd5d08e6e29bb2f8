// Stand-in for Minecraft 1.20.1's InputConstants (not the game's code): key identities, and the stand-in
// keyboard: the set of GLFW key codes currently held, which the host presses and releases.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final Set<Integer> HELD = new HashSet<>();

    public enum Type {
        KEYSYM;

        public Key m_84895_(int keyCode) { // getOrCreate
            return new Key(this, keyCode);
        }
    }

    public record Key(Type type, int value) {
    }
}
