// Stand-in for Forge 47's DeferredRegister (not Forge's code): entries declared up front, built and registered in
// declaration order when the RegisterEvent of its registry is posted on the bus it was attached to.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Matches its RegisterEvent by registry object identity, builds every entry in declaration order
 * at that moment and binds each RegistryObject directly; Forge's custom-registry creation is not
 * offered.
 */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String namespace;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(IForgeRegistry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(ForgeRegistry.get(key), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (registered) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(namespace, name));
        entries.put(obj, sup);
        return obj;
    }

    public void register(IEventBus bus) { // attach to a mod event bus
        bus.register(new Listener());
    }

    private class Listener {
        @SubscribeEvent
        public void onRegister(RegisterEvent event) {
            if (event.getRegistry() != registry) {
                return;
            }
            registered = true;
            entries.forEach((obj, sup) -> {
                T value = sup.get();
                registry.register(obj.getId(), value);
                obj.bind(value);
            });
        }
    }
}
