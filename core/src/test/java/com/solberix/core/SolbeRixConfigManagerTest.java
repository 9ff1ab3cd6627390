/*
 * Checks that SolbeRixConfigManager.load falls back to defaults for a missing, empty or truncated
 * JSON file. It also checks that load writes the defaults when the file is missing, clamps
 * out-of-range fields and gives back what save wrote. Each test gets a fresh temporary folder, so
 * files never carry over between tests.
 */
package com.solberix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SolbeRixConfigManagerTest {
    @TempDir
    Path dir;

    @Test
    void missingFileGivesDefaultsAndWritesThem() throws Exception {
        // The config subfolder does not exist yet, so reading the file afterwards also shows that
        // load creates the parent folder.
        Path file = dir.resolve("config").resolve(SolbeRixConstants.CONFIG_FILE_NAME);
        SolbeRixConfig loaded = new SolbeRixConfigManager(file).load();
        assertEquals(4096, loaded.identifierCacheSize);
        assertTrue(Files.readString(file).contains("\"identifierCacheSize\": 4096"));
    }

    @Test
    void emptyOrMalformedFileGivesDefaults() throws Exception {
        Path file = dir.resolve("SolbeRix.json");
        Files.writeString(file, "");
        SolbeRixConfig loaded = new SolbeRixConfigManager(file).load();
        assertEquals(4096, loaded.identifierCacheSize);
        assertEquals(1, loaded.asyncIoThreads);

        // The truncated object is not valid JSON, so the whole file falls back to defaults and the
        // 300 is not kept.
        Files.writeString(file, "{\"identifierCacheSize\": 300,");
        assertEquals(4096, new SolbeRixConfigManager(file).load().identifierCacheSize);
    }

    @Test
    void outOfRangeValuesAreClampedOnLoad() throws Exception {
        Path file = dir.resolve("SolbeRix.json");
        // The asserts show 100 raised to 256 and 9 cut down to 4.
        Files.writeString(file, "{\"identifierCacheSize\": 100, \"asyncIoThreads\": 9}");
        SolbeRixConfig loaded = new SolbeRixConfigManager(file).load();
        assertEquals(256, loaded.identifierCacheSize);
        assertEquals(4, loaded.asyncIoThreads);
    }

    @Test
    void saveThenLoadGivesBackWhatWasSaved() {
        SolbeRixConfigManager manager = new SolbeRixConfigManager(dir.resolve("SolbeRix.json"));
        SolbeRixConfig config = new SolbeRixConfig();
        config.unsafeExtremeMode = true;
        config.extremeSoundDedupeWindowMs = 120;
        config.identifierCacheSize = 1024;
        manager.save(config);
        SolbeRixConfig loaded = manager.load();
        assertTrue(loaded.unsafeExtremeMode);
        assertEquals(120, loaded.extremeSoundDedupeWindowMs);
        assertEquals(1024, loaded.identifierCacheSize);
    }
}
