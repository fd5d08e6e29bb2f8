package com.ixvirix.flight;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.GameSession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.RegistryObject;

/** Loads the mod once per test JVM, as the game loads it, into a fresh game folder. */
public final class TestGame {
    public static final Path DIR = newGameDir();

    private TestGame() {
    }

    private static Path newGameDir() {
        try {
            return Files.createTempDirectory("ixvirix-test-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void load() {
        FMLLoader.load(DIR);
    }

    /** A fresh single-player session (new levels and players) with the mod loaded; the last one is closed. */
    public static GameSession session() {
        return GameSession.start(DIR);
    }

    /** A stack of the unit holding this much energy. */
    public static ItemStack charged(RegistryObject<Item> unit, int energy) {
        ItemStack stack = new ItemStack(unit.get());
        stack.m_41784_().m_128405_("Energy", energy);
        return stack;
    }

    /** Runs the check with config lines such as "preventFallDamage = false" in the file, then restores the defaults. */
    public static void withConfig(Runnable check, String... lines) throws IOException {
        Path file = DIR.resolve("config/ixvirix-common.toml");
        String text = Files.readString(file);
        for (String line : lines) {
            text = text.replaceAll(line.substring(0, line.indexOf(' ')) + " = .*", line);
        }
        Files.writeString(file, text);
        try {
            FMLLoader.reloadConfigs();
            check.run();
        } finally {
            Files.delete(file);
            FMLLoader.reloadConfigs();
        }
    }
}
