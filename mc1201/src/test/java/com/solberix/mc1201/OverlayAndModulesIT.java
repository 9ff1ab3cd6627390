/*
 * Runs console scripts in the host game and checks the printed lines. The tests cover toggling the
 * debug overlay and what it shows, which modules compatibility mode turns off, and counting
 * textures on a resource reload.
 */
package com.solberix.mc1201;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3, 4 and 7: module status, the debug overlay, resource reload. */
class OverlayAndModulesIT {
    @TempDir
    Path dir;

    @Test
    void oKeyAndF3ComboEachToggleTheOverlayOnce() throws Exception {
        // The overlay starts off, so O turns it on and the first frame prints its title. F3+O then
        // turns it off again, so the title appears exactly once.
        List<String> out = new GameHost(dir, true).run("press O", "tick", "frame", "press F3+O", "tick", "frame");
        assertEquals(1, out.stream().filter("SolbeRix 1.20.1"::equals).count(), out::toString);
        assertTrue(out.contains("Max Mode: OFF") && out.contains("Identifier Cache: 0") && out.contains("Sampled Resources: 0"), out::toString);
        assertTrue(out.contains("Unsafe Extreme Optimization: OFF [EXTREME]") && out.contains("extreme.soundsSuppressed = 0"), out::toString);
    }

    @Test
    void compatibilityModeTurnsHighAndExtremeModulesOff() throws Exception {
        List<String> out = new GameHost(dir, true)
                .config("{\"compatMode\": true, \"unsafeExtremeMode\": true, \"debugOverlayEnabled\": true}")
                .run("tick", "frame", "blocks 0 0 0 1 1 1", "blocks 0 0 0 1 1 1");
        assertTrue(out.containsAll(List.of("Render Optimization: OFF [HIGH]", "Entity Optimization: OFF [HIGH]",
                "Unsafe Extreme Optimization: OFF [EXTREME]", "Network Optimization: ON [MEDIUM]",
                "Memory Optimization: ON [LOW]", "tick.reusablePasses = 1")), out::toString);
        assertEquals(2, out.stream().filter("rebuild scheduled"::equals).count(), out::toString);
    }

    @Test
    void reloadCountsPngTexturesOnTheIoWorker() throws Exception {
        Path pack = dir.resolve("pack");
        for (String file : List.of("minecraft/textures/block/stone.png", "minecraft/textures/block/notes.txt",
                "solberix/textures/icon.png", "minecraft/models/block/stone.png")) {
            Files.createDirectories(pack.resolve("assets").resolve(file).getParent());
            Files.writeString(pack.resolve("assets").resolve(file), "");
        }
        // Only the two .png files under a textures folder count: the .txt is skipped and so is the
        // .png under models. That gives 2 sampled resources from one asynchronous sampling.
        List<String> out = new GameHost(dir.resolve("game"), true).config("{\"debugOverlayEnabled\": true}")
                .run("reload " + pack, "frame");
        assertTrue(out.contains("Sampled Resources: 2") && out.contains("io.asyncResourceSamples = 1"), out::toString);
    }
}
