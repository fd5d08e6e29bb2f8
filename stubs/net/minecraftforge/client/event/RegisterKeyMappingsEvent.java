// Stand-in for Forge 47's RegisterKeyMappingsEvent (not Forge's code): mod-bus event adding key bindings to the options.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>(); // host side: every mapping registered

    public void register(KeyMapping key) {
        KEY_MAPPINGS.add(key);
    }
}
