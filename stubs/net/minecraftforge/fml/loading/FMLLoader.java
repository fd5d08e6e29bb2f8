// Stand-in for Forge 47's FML loader (not Forge's code). Host entry point: FMLLoader.load(gameDir) finds the @Mod and
// @Mod.EventBusSubscriber classes under com/ixvirix on the class path and runs the loading stages once per JVM;
// reloadConfigs() re-reads <gameDir>/config/<modid>-<type>.toml.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClassPathFiles;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class FMLLoader {
    private static final String SCAN_ROOT = "com/ixvirix"; // the mod's package; nothing else is scanned
    private static Path gameDir;
    private static RuntimeException failure;

    public static Dist getDist() { // this host is always a client
        return Dist.CLIENT;
    }

    public static Path getGamePath() {
        return gameDir;
    }

    // First call: scan, construct the mods, register subscribers, the game's banner items, registry events, configs,
    // common and client setup, client registration events. Later calls return the same state; a different gameDir
    // re-reads the configs from it.
    public static synchronized ModList load(Path dir) {
        Path target = dir.toAbsolutePath().normalize();
        if (failure != null) {
            throw new IllegalStateException("Mod loading already failed in this JVM", failure);
        }
        if (gameDir != null) {
            if (!gameDir.equals(target)) {
                gameDir = target;
                reloadConfigs();
            }
            return ModList.get();
        }
        gameDir = target;
        try {
            loadMods(scan());
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        }
        return ModList.get();
    }

    public static synchronized void reloadConfigs() { // each registered config from its file (rewritten corrected)
        if (gameDir == null) {
            throw new IllegalStateException("FMLLoader.load(gameDir) has not run");
        }
        for (ModContainer c : ModList.get().getModContainers()) {
            for (ModConfig config : c.getConfigs()) {
                config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            }
        }
    }

    private static void loadMods(List<Class<?>> classes) {
        List<ModContainer> mods = ModList.get().getModContainers();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) {
                ModContainer container = new ModContainer(mod.value());
                mods.add(container);
                container.constructMod(c);
            }
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(getDist())) {
                continue;
            }
            for (ModContainer container : mods) {
                if (sub.modid().isEmpty() || sub.modid().equals(container.getModId())) {
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(c);
                    break;
                }
            }
        }
        for (DyeColor color : DyeColor.values()) { // the game's own items the mod's recipe needs: the 16 banners
            ForgeRegistries.ITEMS.register(new ResourceLocation(color.name().toLowerCase(Locale.ROOT) + "_banner"), new BannerItem(color, new Item.Properties()));
        }
        for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistry.getRegistries())) {
            postAll(() -> new RegisterEvent(registry));
        }
        reloadConfigs();
        postAll(FMLCommonSetupEvent::new);
        postAll(FMLClientSetupEvent::new);
        postAll(RegisterKeyMappingsEvent::new);
        postAll(RegisterGuiOverlaysEvent::new);
        postAll(RegisterColorHandlersEvent.Item::new);
    }

    private static void postAll(Supplier<? extends Event> factory) { // on each mod bus; setup work runs after the post
        for (ModContainer c : ModList.get().getModContainers()) {
            Event event = factory.get();
            c.post(event);
            if (event instanceof ParallelDispatchEvent setup) {
                setup.runEnqueuedWork();
            }
        }
    }

    private static List<Class<?>> scan() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Set<String> names = new TreeSet<>();
        ClassPathFiles.forEach(loader, SCAN_ROOT, "**.class", (name, file) -> names.add(name));
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (String n : names) {
                if (!n.endsWith("-info.class")) {
                    classes.add(Class.forName((SCAN_ROOT + "/" + n.substring(0, n.length() - 6)).replace('/', '.'), false, loader));
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }
}
