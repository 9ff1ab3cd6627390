/*
 * Runs console scripts in the host game and checks the mixins' effects through printed lines and
 * debug overlay counters. The areas covered are block render dedupe, per-tick entity lookup
 * caching, shared identifiers from parsing and packets, write-side canonicalisation behind its
 * setting, and extreme-mode particle budgets and sound dedupe.
 */
package com.solberix.mc1201;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 8 to 12: the six mixins applied to the game. */
class MixinsIT {
    @TempDir
    Path dir;

    @Test
    void repeatedBlockRendersWithinTheTickWindowAreSkippedUntilAFrameRebuildsThem() throws Exception {
        // With a 2-tick window, the first request for region 0..15 is scheduled and the repeat is
        // skipped, while the other region is scheduled. After one tick, region 0..15 is still
        // skipped. After two ticks it is scheduled, and after a frame it is scheduled again, for
        // two skips in all.
        List<String> out = new GameHost(dir, true).config("{\"renderDedupeTickWindow\": 2, \"debugOverlayEnabled\": true}")
                .run("blocks 0 0 0 15 15 15", "blocks 0 0 0 15 15 15", "blocks 16 0 0 31 15 15", "tick",
                        "blocks 0 0 0 15 15 15", "tick", "blocks 0 0 0 15 15 15", "frame", "blocks 0 0 0 15 15 15");
        assertEquals(List.of("rebuild scheduled", "rebuild skipped", "rebuild scheduled", "rebuild skipped", "rebuild scheduled",
                        "rebuild scheduled"),
                out.stream().filter(line -> line.startsWith("rebuild")).toList());
        assertTrue(out.contains("render.skippedRebuildRequests = 2"), out::toString);
    }

    @Test
    void entityLookupsAreCachedForOneTickAndRemovedEntitiesNeverServed() throws Exception {
        // The expected counts trace as a store on the first get of 5, a hit on the second, and
        // none after removal. Entity 6 is stored on its first get, then stored again after the
        // tick ends its cached tick.
        List<String> out = new GameHost(dir, true).config("{\"debugOverlayEnabled\": true}")
                .run("entity add 5", "entity get 5", "entity get 5", "entity remove 5", "entity get 5",
                        "entity add 6", "entity get 6", "tick", "entity get 6", "frame");
        assertTrue(out.contains("entity 5: none"), out::toString);
        assertTrue(out.contains("entity.lookupCacheHits = 1") && out.contains("entity.lookupCacheStores = 3"), out::toString);
    }

    @Test
    void equalIdentifiersFromTextAndPacketsShareOneInstance() throws Exception {
        List<String> out = new GameHost(dir, true).config("{\"debugOverlayEnabled\": true}")
                .run("parse minecraft:stone", "parse minecraft:stone", "packet a:b", "packet a:b", "frame");
        List<String> results = out.stream().filter(line -> line.startsWith("parsed") || line.startsWith("packet")).toList();
        // Each printed pair must match. Only one network canonicalisation is counted, and none on
        // write, since that setting is off by default.
        assertEquals(results.get(0), results.get(1));
        assertEquals(results.get(2), results.get(3));
        assertTrue(out.contains("network.identifierCanonicalizations = 1") && out.contains("network.writeIdentifierCanonicalizations = 0"), out::toString);
    }

    @Test
    void writtenPacketIdentifiersAreCanonicalisedOnlyWithTheirSetting() throws Exception {
        List<String> out = new GameHost(dir, true).config("{\"networkWriteCanonicalization\": true, \"debugOverlayEnabled\": true}")
                .run("packet a:b", "packet a:b", "frame");
        // With the setting on, the same two packets count one write canonicalisation, where the
        // previous test counted zero.
        assertTrue(out.contains("network.writeIdentifierCanonicalizations = 1"), out::toString);
    }

    @Test
    void extremeModeBudgetsParticlesPerTickAndDropsRepeatedSounds() throws Exception {
        // With a budget of 150 per tick, asking for 151 adds 150, a further 1 in the same tick
        // adds 0, and after a tick 1 is added. The same sound repeated within 100 ms is dropped,
        // while one with a different first number plays. The first sound played again after a 200
        // ms wait also plays.
        List<String> out = new GameHost(dir, true)
                .config("{\"unsafeExtremeMode\": true, \"extremeParticleBudgetPerTick\": 150, \"extremeSoundDedupeWindowMs\": 100}")
                .run("particle 151", "particle 1", "tick", "particle 1", "sound minecraft:a 1 1", "sound minecraft:a 1 1",
                        "sound minecraft:a 2 1", "wait 200", "sound minecraft:a 1 1");
        assertEquals(List.of("particles added: 150", "particles added: 0", "particles added: 1"),
                out.stream().filter(line -> line.startsWith("particles")).toList());
        assertEquals(List.of("sound played", "sound dropped", "sound played", "sound played"),
                out.stream().filter(line -> line.startsWith("sound")).toList());
    }
}
