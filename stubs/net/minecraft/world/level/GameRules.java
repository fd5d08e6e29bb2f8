// Stand-in for Minecraft 1.20.1's GameRules (not the game's code): a level's rule values, created on first use.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", () -> new BooleanValue(true)); // RULE_DAYLIGHT
    private final Map<Key<?>, Object> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T m_46170_(Key<T> key) { // getRule
        return (T) rules.computeIfAbsent(key, k -> k.factory.get());
    }

    public record Key<T>(String id, Supplier<T> factory) {
    }

    public static class BooleanValue {
        public boolean value;

        public BooleanValue(boolean value) {
            this.value = value;
        }

        public void m_46246_(boolean value, MinecraftServer server) { // set
            this.value = value;
        }
    }
}
