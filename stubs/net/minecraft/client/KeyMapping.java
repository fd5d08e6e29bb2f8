// Stand-in for Minecraft 1.20.1's KeyMapping with Forge's constructor (not the game's code): a named binding
// to one key; it is down while the stand-in keyboard (InputConstants.HELD) holds that key, and counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public final String name;
    public final IKeyConflictContext conflictContext;
    public final InputConstants.Key key;
    public final String category;
    public int clickCount; // presses not yet consumed (the host's keyboard adds them)

    public KeyMapping(String name, IKeyConflictContext conflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.key = type.m_84895_(keyCode);
        this.category = category;
    }

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public boolean m_90857_() { // isDown
        return InputConstants.HELD.contains(key.value());
    }

    public boolean m_90859_() { // consumeClick: one press at a time
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
