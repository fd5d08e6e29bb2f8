package com.ixvirix.flight;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLLoader;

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
}
