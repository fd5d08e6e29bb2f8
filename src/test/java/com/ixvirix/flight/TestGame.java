package com.ixvirix.flight;

import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLLoader;

/** Loads the mod once per test JVM, as the game loads it, into target/test-game. */
public final class TestGame {
    public static final Path DIR = Path.of("target", "test-game");

    private TestGame() {
    }

    public static void load() {
        FMLLoader.load(DIR);
    }
}
