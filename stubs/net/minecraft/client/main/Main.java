// Stand-in host example for Minecraft 1.20.1 with Forge 47 (not the game's launcher): loads the mod from a game dir
// (first argument, default run/) and prints the mods, the common config values and the mod's creative tab; then opens a
// single-player session, equips the tab's first unit by right-click, takes off, flies 40 ticks and prints what came back.
// With -Dixvirix.autotest=<name> the mod's autotest plays the session instead: it ticks and draws until the client stops.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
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

/**
 * Unlike the game's own Main, which reads named options such as --gameDir and opens the client
 * window, this entry point takes the game dir as a bare first argument and runs a scripted session
 * that prints its results instead of launching the game.
 */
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
        GameSession session = GameSession.start(gameDir);
        if (!System.getProperty("ixvirix.autotest", "").isEmpty()) {
            while (session.mc.running) {
                session.tick();
                session.frame(0);
            }
            return;
        }
        session.hold(stacks.get(0).m_41777_());
        session.use(InteractionHand.MAIN_HAND);
        session.doubleJump();
        session.localPlayer.m_20334_(0.3, 0.05, 0);
        session.tick(40);
        Player player = session.player;
        System.out.println("Session: wearing " + describe(player.m_6844_(EquipmentSlot.CHEST)) + ", flying "
                + player.m_150110_().f_35935_ + " at y " + player.m_20186_());
        player.actionBarMessages.forEach(m -> System.out.println("  message: " + m.getString()));
        System.out.println("  sounds: " + session.level.sounds.stream().map(s -> s.sound().toString()).distinct().toList());
        System.out.println("  particles sent: " + session.level.particles.size());
        for (Object drawn : session.frame(0).gui().drawn) {
            if (drawn instanceof GuiGraphics.Text text) {
                System.out.println("  HUD: " + text.text());
            }
        }
    }

    private static String describe(ItemStack stack) {
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " ("
                + stack.m_41786_().getString() + ") Energy "
                + (energy == null ? "none" : energy.getEnergyStored() + " / " + energy.getMaxEnergyStored());
    }
}
