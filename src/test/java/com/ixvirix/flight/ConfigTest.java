/*
 * Checks the common config file that loading the mod writes: the defaults appear under [general]
 * and read back. Hand edits are picked up on reload, and an out-of-range value falls back to its
 * default. After each test the file is deleted and the configs reloaded, so the next test starts
 * from defaults.
 */
package com.ixvirix.flight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final Path FILE = TestGame.DIR.resolve("config/ixvirix-common.toml");

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    @AfterEach
    void restoreDefaults() throws IOException {
        Files.delete(FILE);
        FMLLoader.reloadConfigs();
    }

    @Test
    void loadingWritesTheGeneralSectionWithDefaults() throws IOException {
        String text = Files.readString(FILE);
        assertTrue(text.contains("[general]"), text);
        assertTrue(text.contains("preventFallDamage = true"), text);
        assertTrue(text.contains("hoverEnergyCost = 30"), text);
        assertEquals(5000, Config.COMMON.maxReceive.get());
        assertEquals(1.40, Config.COMMON.sprintSpeedMultiplier.get());
    }

    @Test
    void editedValuesAreReadAtTheNextLoadAndOutOfRangeOnesFallBack() throws IOException {
        // Plain text replacement: each edit only lands if the default line appears verbatim in the
        // generated file.
        String text = Files.readString(FILE)
                .replace("preventFallDamage = true", "preventFallDamage = false")
                .replace("hoverEnergyCost = 30", "hoverEnergyCost = 5")
                .replace("smokeDensity = 2", "smokeDensity = 99");
        Files.writeString(FILE, text);

        FMLLoader.reloadConfigs();

        assertFalse(Config.COMMON.preventFallDamage.get());
        assertEquals(5, Config.COMMON.hoverEnergyCost.get());
        // 99 is outside smokeDensity's allowed range, so the value read back is the default 2
        // rather than the edited one.
        assertEquals(2, Config.COMMON.smokeDensity.get());
    }
}
