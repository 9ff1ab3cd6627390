/*
 * Checks the start-up log line, the settings file written on first run, and a clean stop with
 * "stopped" as the last line. It also checks how overlay toggles are saved with IO optimisation on
 * and off.
 */
package com.solberix.mc1201;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1, 2 and 14: start, the settings file, shutdown. */
class StartAndSettingsIT {
    @TempDir
    Path dir;

    @Test
    void startLogsWritesDefaultSettingsAndStopsCleanly() throws Exception {
        GameHost game = new GameHost(dir, true);
        List<String> out = game.run();
        assertTrue(out.stream().anyMatch(line -> line.endsWith("SolbeRix initialized with universal compatibility mode (>=1.20.1)")), out::toString);
        assertTrue(Files.readString(game.configFile()).contains("\"identifierCacheSize\": 4096"));
        assertEquals("stopped", out.get(out.size() - 1));
    }

    @Test
    void emptyFileGivesDefaultsAndOnlyTheLatestDebouncedSaveWrites() throws Exception {
        GameHost game = new GameHost(dir, true).config("");
        // Three O presses leave the overlay on, and after the 800 ms wait the file holds
        // debugOverlayEnabled true.
        List<String> out = game.run("press O", "tick", "press O", "tick", "press O", "tick", "wait 800", "frame");
        // An empty file still yields default modules, so render optimization shows ON.
        assertTrue(out.contains("Render Optimization: ON [HIGH]"), out::toString);
        assertTrue(out.contains("io.asyncDebouncedSaves = 2"), out::toString);
        assertTrue(Files.readString(game.configFile()).contains("\"debugOverlayEnabled\": true"));
    }

    @Test
    void withIoOffAChangeIsSavedAtOnce() throws Exception {
        GameHost game = new GameHost(dir, true).config("{\"ioOptimization\": false}");
        // No wait follows the toggle, so finding true in the file shows the save ran before quit,
        // without debouncing.
        game.run("press O", "tick");
        assertTrue(Files.readString(game.configFile()).contains("\"debugOverlayEnabled\": true"));
    }
}
