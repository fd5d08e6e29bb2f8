/*
 * Launches the game in its own JVM with the autotest properties set to cycle t and rig boots, and
 * waits up to 60 seconds for a clean exit. It then checks the log lines and the screenshot files
 * left in the temporary game folder.
 */
package com.ixvirix.flight.client.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class ClientAutoTestTest {

    @Test
    void theExampleRunsTheAutotestCycleOfOneRigTakesItsScreenshotsAndStops() throws Exception {
        // Its own JVM: the autotest reads its properties once, when the game loads it.
        Path dir = Files.createTempDirectory("ixvirix-autotest");
        File log = dir.resolve("log.txt").toFile();
        // The child reuses this JVM's java binary and classpath, and sends output and errors to
        // one log, which each failing assertion prints.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dixvirix.autotest=t", "-Dixvirix.autotest.rigs=boots", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main", dir.toString()).redirectErrorStream(true).redirectOutput(log).start();
        // waitFor returns false on timeout, so a game that hangs fails here instead of blocking
        // the run.
        assertTrue(game.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, game.exitValue());

        String out = Files.readString(log.toPath());
        assertTrue(out.contains("[autotest] rig boots") && out.contains("[autotest] done"), out);
        // The hover shot's log line also reports flying=true, showing the player was airborne when
        // it was taken.
        assertTrue(out.contains("[autotest] autotest_t_boots_T4_hover.png flying=true"), out);
        // The landing shots (W2, T7) wait for a touchdown, which the stand-in (no gravity) never gives.
        try (Stream<Path> shots = Files.list(dir.resolve("screenshots"))) {
            // containsAll, so extra files are allowed. Names follow autotest_, cycle, rig, shot,
            // then .png.
            assertTrue(shots.map(p -> p.getFileName().toString()).toList().containsAll(Stream.of("T1_deploy", "T2_idle",
                    "T3_takeoff", "T4_hover", "T5_sprint", "T6_boost", "W1_sprint").map(s -> "autotest_t_boots_" + s + ".png").toList()));
        }
    }
}
