/*
 * Declares the in-game key mapping that toggles flight, bound to the up arrow by default; both
 * string constants are translation keys for its name and its controls category.
 */
package com.ixvirix.flight.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class ModKeyBindings {
    public static final String KEY_CATEGORY_YOUJO_SENKI = "key.category.ixvirix";
    public static final String KEY_TOGGLE_FLIGHT = "key.ixvirix.toggle_flight";

    /**
     * KEYSYM makes the default a GLFW key code, and IN_GAME limits conflict checks to in-game
     * play.
     */
    public static final KeyMapping TOGGLE_FLIGHT_KEY = new KeyMapping(
            KEY_TOGGLE_FLIGHT,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_UP,  // Default: UP arrow key
            KEY_CATEGORY_YOUJO_SENKI
    );
}
