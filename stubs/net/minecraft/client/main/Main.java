// Stand-in host example for Minecraft 1.20.1 with Forge 47 (not the game's launcher): loads the mod from a game dir
// (first argument, default run/) and prints the mods, the common config values and the mod's creative tab.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Main {
    public static void main(String[] args) {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        ModList mods = FMLLoader.load(gameDir);
        for (ModContainer mod : mods.getModContainers()) {
            System.out.println("Loaded mod " + mod.getModId() + " (" + mod.getMod().getClass().getName() + ")");
            for (ModConfig config : mod.getConfigs()) {
                System.out.println("Config " + FMLLoader.getGamePath().resolve("config").resolve(config.getFileName()));
                for (ForgeConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                    System.out.println("  " + String.join(".", value.getPath()) + " = " + value.get());
                }
            }
        }
        ResourceLocation tabId = new ResourceLocation("ixvirix", "youjo_senki_tab");
        CreativeModeTab tab = ForgeRegistry.get(Registries.f_279569_).getValue(tabId);
        System.out.println("Creative tab " + tabId + ": " + tab.getDisplayName().getString());
        System.out.println("  icon: " + describe(tab.getIconItem()));
        List<ItemStack> stacks = tab.getDisplayItems();
        for (int i = 0; i < stacks.size(); i++) {
            System.out.println("  " + (i + 1) + ". " + describe(stacks.get(i)));
        }
    }

    private static String describe(ItemStack stack) {
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " ("
                + stack.m_41786_().getString() + ") Energy "
                + (energy == null ? "none" : energy.getEnergyStored() + " / " + energy.getMaxEnergyStored());
    }
}
