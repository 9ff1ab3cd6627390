/*
 * Persists SolbeRixConfig as pretty-printed UTF-8 JSON at one path. load never throws: a missing
 * file is replaced by sanitized defaults that are also written to disk, while unreadable or
 * malformed content yields sanitized defaults without overwriting the file. save sanitizes the
 * passed object before writing. Both methods synchronize on the manager, so a load cannot
 * interleave with a save.
 */
package com.solberix.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class SolbeRixConfigManager {
    private static final Gson GSON = new GsonBuilder()
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .create();

    private final Path configPath;

    public SolbeRixConfigManager(Path configPath) {
        this.configPath = configPath;
    }

    public synchronized SolbeRixConfig load() {
        if (!Files.exists(configPath)) {
            SolbeRixConfig defaults = new SolbeRixConfig();
            defaults.sanitize();
            save(defaults);
            return defaults;
        }

        try (Reader reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
            SolbeRixConfig loaded = GSON.fromJson(reader, SolbeRixConfig.class);
            // Gson returns null for an empty file, and sanitize would then fail on a null
            // reference.
            if (loaded == null) {
                loaded = new SolbeRixConfig();
            }
            loaded.sanitize();
            return loaded;
        } catch (IOException | JsonParseException ignored) {
            SolbeRixConfig fallback = new SolbeRixConfig();
            fallback.sanitize();
            return fallback;
        }
    }

    public synchronized void save(SolbeRixConfig config) {
        // Clamps the caller's own object, not a copy, so its fields change.
        config.sanitize();

        try {
            Path parent = configPath.getParent();
            if (parent != null && !Files.exists(parent)) {
                Files.createDirectories(parent);
            }

            try (Writer writer = Files.newBufferedWriter(configPath, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException ignored) {
            // Write failures are silently ignored.
        }
    }
}
