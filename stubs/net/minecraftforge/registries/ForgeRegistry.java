// Stand-in for Forge 47's ForgeRegistry (not Forge's code): the registry storage; also finds a vanilla-keyed
// registry (e.g. the creative tabs, Registries.f_279569_) with get(key).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Storage is two plain maps with no integer ids, unlike Forge's registry; a reused id or an
 * already registered value object throws IllegalStateException, and get(key) makes an empty
 * registry for any unseen key.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new HashMap<>();
    private final String name;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(String name) {
        this.name = name;
        ALL.add(this);
    }

    public static List<ForgeRegistry<?>> getRegistries() { // every registry, in creation order
        return Collections.unmodifiableList(ALL);
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> get(ResourceKey<? extends Registry<V>> key) { // created on first use
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>(String.valueOf(k)));
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (byId.containsKey(key) || byValue.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration in " + name + ": " + key);
        }
        byId.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return byId.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byId.containsKey(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byId.keySet());
    }
}
