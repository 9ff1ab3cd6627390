/*
 * Drives the mod's config screen through GameHost's console and checks the printed lines and the
 * JSON file. "modmenu" opens the screen, "frame" prints what is drawn, and "set", "save" and
 * "close" edit, save or leave it. The tests cover a saved edit, closing without saving, the
 * fallback screen when Cloth Config is absent, and the values that maximum and ultra modes
 * display.
 */
package com.solberix.mc1201;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 5, 6 and 13: the config screens from Mod Menu, and the two modes. */
class ConfigScreenIT {
    @TempDir
    Path dir;

    @Test
    void savingAnEditedValueAppliesAndPersistsIt() throws Exception {
        // The file's 100 is clamped to 256 on load, which the first frame shows. After saving 300,
        // the reopened screen shows 300.
        GameHost game = new GameHost(dir, true).config("{\"identifierCacheSize\": 100}");
        List<String> out = game.run("modmenu", "frame", "set Identifier Cache Size = 300", "save", "close", "frame",
                "modmenu", "frame", "wait 600");
        assertTrue(out.containsAll(List.of("SolbeRix Configuration", "[General]", "[Performance Modules]", "[Advanced]",
                "Identifier Cache Size: 256 entries", "Identifier Cache Size: 300 entries")), out::toString);
        assertTrue(Files.readString(game.configFile()).contains("\"identifierCacheSize\": 300"));
    }

    @Test
    void closingWithoutSavingChangesNothing() throws Exception {
        GameHost game = new GameHost(dir, true);
        List<String> out = game.run("modmenu", "set Identifier Cache Size = 300", "set Debug Overlay = true", "close", "frame",
                "modmenu", "frame", "wait 600");
        // Without save both edits are dropped: the screen still reads 4096, and the debug overlay,
        // set to true, never draws its title line.
        assertTrue(out.contains("Identifier Cache Size: 4096 entries") && !out.contains("SolbeRix 1.20.1"), out::toString);
        assertTrue(Files.readString(game.configFile()).contains("\"identifierCacheSize\": 4096"));
    }

    @Test
    void withoutClothConfigTheFallbackScreenOpensAndCloses() throws Exception {
        List<String> out = new GameHost(dir, false).run("modmenu", "frame", "close", "frame");
        assertTrue(out.containsAll(List.of("SolbeRix Config", "Cloth Config is not available on this setup.",
                "Current mode: Compat=false Max=false Ultra=false Extreme=false")), out::toString);
        // No second "SolbeRix Config" line follows the first, so the frame after close no longer
        // draws the fallback screen.
        assertFalse(out.subList(out.indexOf("SolbeRix Config") + 1, out.size()).contains("SolbeRix Config"), out::toString);
    }

    @Test
    void maximumPerformanceModeEnablesModulesAndExpandsCaches() throws Exception {
        // renderOptimization is false in the file yet prints ON, so maximum mode turns the module
        // on regardless. Against the defaults of 4096 entries and 1 thread seen elsewhere, the
        // identifier cache shows 8192 and IO threads 2.
        List<String> out = new GameHost(dir, true)
                .config("{\"maximumPerformanceMode\": true, \"renderOptimization\": false, \"debugOverlayEnabled\": true}")
                .run("tick", "frame", "modmenu", "frame");
        assertTrue(out.containsAll(List.of("Max Mode: ON", "Render Optimization: ON [HIGH]", "Unsafe Extreme Optimization: OFF [EXTREME]",
                "Identifier Cache Size: 8192 entries", "Async IO Threads: 2 thread(s)",
                "Render Dedupe Cache Size: 256 regions", "Entity Lookup Cache Size: 64 entries")), out::toString);
    }

    @Test
    void ultraAggressiveModeExtendsWindowsAndCachesFurther() throws Exception {
        // Compared with maximum mode, ultra mode doubles the identifier, render dedupe and entity
        // lookup cache sizes to 16384, 512 and 128.
        List<String> out = new GameHost(dir, true).config("{\"ultraAggressiveMode\": true}").run("modmenu", "frame");
        assertTrue(out.containsAll(List.of("Render Dedupe Tick Window: 2 tick(s)", "Extreme Sound Dedupe Window: 100 ms",
                "Identifier Cache Size: 16384 entries", "Render Dedupe Cache Size: 512 regions",
                "Entity Lookup Cache Size: 128 entries")), out::toString);
    }
}
