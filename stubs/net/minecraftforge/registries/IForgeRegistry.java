// Stand-in for Forge 47's IForgeRegistry (not Forge's code): entries by id (ResourceLocation), readable both ways.
package net.minecraftforge.registries;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    @Nullable
    V getValue(ResourceLocation key); // null when absent

    @Nullable
    ResourceLocation getKey(V value); // null when not registered

    boolean containsKey(ResourceLocation key);

    Set<ResourceLocation> getKeys(); // in registration order
}
