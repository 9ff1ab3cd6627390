/*
 * Static hub that wires the mod together. initialize loads the JSON config, registers the seven
 * modules, applies the config and then hooks client ticks, client stopping, resource reloads and
 * the debug overlay. A config change goes through applyConfigInternal, which publishes a sanitized
 * copy with the performance-mode overrides applied. It then resizes the identifier cache and IO
 * executor and re-filters the active modules. Saving runs on the IO executor with debouncing when
 * the "io" module is active, and on the calling thread otherwise.
 */
package com.solberix.mc1201;

import com.solberix.core.SolbeRixConfig;
import com.solberix.core.SolbeRixConfigManager;
import com.solberix.core.SolbeRixStats;
import com.solberix.core.PerformanceModule;
import com.solberix.core.async.AsyncTaskExecutor;
import com.solberix.mc1201.module.ClientTickOptimizationModule;
import com.solberix.mc1201.module.EntityOptimizationModule;
import com.solberix.mc1201.module.ExtremeOptimizationModule;
import com.solberix.mc1201.module.IoOptimizationModule;
import com.solberix.mc1201.module.MemoryOptimizationModule;
import com.solberix.mc1201.module.NetworkOptimizationModule;
import com.solberix.mc1201.module.RenderOptimizationModule;
import com.solberix.mc1201.resource.SolbeRixResourceReloadListener;
import com.solberix.mc1201.ui.SolbeRixDebugOverlay;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3264;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SolbeRixRuntime {
    private static final AtomicBoolean INITIALIZED = new AtomicBoolean(false);
    private static final Logger LOGGER = LoggerFactory.getLogger("SolbeRix");
    private static final SolbeRixStats STATS = new SolbeRixStats();
    private static final IdentifierCache IDENTIFIER_CACHE = new IdentifierCache();
    private static final AsyncTaskExecutor IO_EXECUTOR = new AsyncTaskExecutor("SolbeRix-IO", 1);
    /**
     * Each async save request takes the next number; a queued save writes only if its number is
     * still the latest when it runs.
     */
    private static final AtomicInteger CONFIG_SAVE_TICKET = new AtomicInteger();
    private static final ModuleManager MODULE_MANAGER = new ModuleManager();
    private static final ClientTickOptimizationModule CLIENT_TICK_MODULE = new ClientTickOptimizationModule();

    /**
     * Each update assigns a new sanitized object rather than editing this one, so readers on other
     * threads see either the old config or the new one.
     */
    private static volatile SolbeRixConfig config = new SolbeRixConfig();
    /**
     * Null until initialize runs; saveConfig returns early while it is null.
     */
    private static SolbeRixConfigManager configManager;
    private static volatile int sampledTextureResourceCount = 0;

    private SolbeRixRuntime() {
    }

    public static void initialize() {
        // Only the first call gets past this check, so modules and event hooks are never
        // registered twice.
        if (!INITIALIZED.compareAndSet(false, true)) {
            return;
        }

        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("SolbeRix.json");
        configManager = new SolbeRixConfigManager(configPath);
        registerModules();
        // Modules are registered before this point, so the reload reaches all of them; persist is
        // false so startup does not write back the file it just read.
        applyConfigInternal(configManager.load(), false);
        // This calls onInitialize and then reloads once more with the config that was just
        // applied, so modules receive onConfigReload twice during startup.
        MODULE_MANAGER.initialize(config());

        // Each helper catches Throwable and logs it, so an event API that fails on this runtime
        // disables only that one feature.
        registerTickHooksSafe();
        registerLifecycleHooksSafe();
        registerResourceListenerSafe();
        registerDebugOverlaySafe();

        LOGGER.info("SolbeRix initialized with universal compatibility mode (>=1.20.1)");
    }

    private static void registerModules() {
        MODULE_MANAGER.register(new RenderOptimizationModule());
        MODULE_MANAGER.register(CLIENT_TICK_MODULE);
        MODULE_MANAGER.register(new EntityOptimizationModule());
        MODULE_MANAGER.register(new MemoryOptimizationModule());
        MODULE_MANAGER.register(new IoOptimizationModule());
        MODULE_MANAGER.register(new NetworkOptimizationModule());
        MODULE_MANAGER.register(new ExtremeOptimizationModule());
    }

    /**
     * Synchronized so that concurrent updates apply and persist one at a time.
     */
    public static synchronized void updateConfig(SolbeRixConfig nextConfig) {
        applyConfigInternal(nextConfig, true);
    }

    private static void applyConfigInternal(SolbeRixConfig nextConfig, boolean persist) {
        // Sanitizing and the mode overrides work on the result of copy(), and that result, not
        // nextConfig, becomes the live config.
        SolbeRixConfig copy = nextConfig.copy();
        copy.sanitize();
        // The overrides run after sanitize, and the caches, executor and modules below are all
        // sized from the final values.
        applyPerformanceModes(copy);
        config = copy;
        IDENTIFIER_CACHE.resize(copy.identifierCacheSize);
        IO_EXECUTOR.reconfigure(copy.asyncIoThreads);
        MODULE_MANAGER.onConfigReload(copy);

        if (persist) {
            saveConfig();
        }
    }

    /**
     * Maximum Performance Mode enables the six module flags, expands caches and raises async
     * capacity; Ultra Aggressive Mode extends dedupe windows and cache sizes further. Every value
     * set here is inside the config screen's slider ranges.
     */
    private static void applyPerformanceModes(SolbeRixConfig config) {
        // Maximum mode only raises values; for example, identifierCacheSize 4096 becomes 8192,
        // while 10000 stays 10000.
        if (config.maximumPerformanceMode) {
            config.renderOptimization = true;
            config.clientTickOptimization = true;
            config.entityOptimization = true;
            config.memoryOptimization = true;
            config.ioOptimization = true;
            config.networkOptimization = true;
            config.identifierCacheSize = Math.max(config.identifierCacheSize, 8192);
            config.renderDedupeCacheSize = Math.max(config.renderDedupeCacheSize, 256);
            config.entityLookupCacheSize = Math.max(config.entityLookupCacheSize, 64);
            config.asyncIoThreads = Math.max(config.asyncIoThreads, 2);
        }
        // Ultra mode does not depend on maximum mode. It sets identifierCacheSize and
        // entityLookupCacheSize outright, so an entityLookupCacheSize of 200 becomes 128 and an
        // identifierCacheSize of 8192 from maximum mode becomes 16384.
        if (config.ultraAggressiveMode) {
            config.renderDedupeTickWindow = Math.max(config.renderDedupeTickWindow, 2);
            config.extremeSoundDedupeWindowMs = Math.max(config.extremeSoundDedupeWindowMs, 100);
            config.identifierCacheSize = 16384;
            config.renderDedupeCacheSize = Math.max(config.renderDedupeCacheSize, 512);
            config.entityLookupCacheSize = 128;
        }
    }

    public static void saveConfig() {
        if (configManager == null) {
            return;
        }

        // The async path is used only while the "io" module is active; otherwise the file is
        // written immediately on the calling thread.
        if (isModuleActive("io")) {
            // Only the latest save request within the debounce window writes the file
            int ticket = CONFIG_SAVE_TICKET.incrementAndGet();
            // The debounce delay is read when the request is made, so a later config change does
            // not alter the wait of requests already queued.
            int debounceMs = config().configSaveDebounceMs;
            STATS.asyncIoTasksSubmitted.incrementAndGet();
            IO_EXECUTOR.runAsync(() -> {
                // Example with a 500 ms debounce: two requests 10 ms apart take tickets 1 and 2;
                // task 1 wakes, sees 2, counts a debounced save and returns, and only task 2
                // writes.
                if (debounceMs > 0) {
                    try {
                        Thread.sleep(debounceMs);
                    } catch (InterruptedException ex) {
                        // Restores the interrupt flag; the ticket check and save still run after
                        // an early wake.
                        Thread.currentThread().interrupt();
                    }
                }

                if (ticket != CONFIG_SAVE_TICKET.get()) {
                    STATS.asyncIoDebouncedSaves.incrementAndGet();
                    return;
                }
                // Writes the config as it is at write time, so the newest settings are saved even
                // if they changed during the delay.
                configManager.save(config().copy());
            });
        } else {
            configManager.save(config().copy());
        }
    }

    public static boolean isModuleActive(String moduleId) {
        return MODULE_MANAGER.isModuleActive(moduleId, config());
    }

    public static List<String> overlayModuleStatusLines() {
        // While client_tick is active, the list owned by that module is returned; otherwise a new
        // list is built from the manager on every call.
        if (isModuleActive("client_tick")) {
            return CLIENT_TICK_MODULE.reusableStatusLines();
        }

        List<String> fallback = new ArrayList<>(16);
        MODULE_MANAGER.appendStatusLines(fallback, config());
        return fallback;
    }

    public static void setSampledTextureResourceCount(int count) {
        // Negative counts are stored as 0, and every call is counted as one sample.
        sampledTextureResourceCount = Math.max(0, count);
        STATS.asyncResourceSamples.incrementAndGet();
    }

    public static int sampledTextureResourceCount() {
        return sampledTextureResourceCount;
    }

    /**
     * Runs on client stopping; every registered module gets onShutdown, whether active or not,
     * before the executor is closed.
     */
    private static void shutdown() {
        for (PerformanceModule module : MODULE_MANAGER.modules()) {
            module.onShutdown();
        }
        IO_EXECUTOR.close();
    }

    private static void registerTickHooksSafe() {
        try {
            // Ticks reach only the active list, which is rebuilt on each config reload.
            ClientTickEvents.END_CLIENT_TICK.register(client -> MODULE_MANAGER.tick());
        } catch (Throwable throwable) {
            LOGGER.warn("SolbeRix failed to register tick hook; module ticking disabled on this runtime", throwable);
        }
    }

    private static void registerLifecycleHooksSafe() {
        try {
            ClientLifecycleEvents.CLIENT_STOPPING.register(client -> shutdown());
        } catch (Throwable throwable) {
            LOGGER.warn("SolbeRix failed to register lifecycle hook; graceful shutdown hook disabled", throwable);
        }
    }

    private static void registerResourceListenerSafe() {
        try {
            ResourceManagerHelper.get(class_3264.field_14188)
                .registerReloadListener(new SolbeRixResourceReloadListener());
        } catch (Throwable throwable) {
            LOGGER.warn("SolbeRix failed to register resource reload listener; async resource sampling disabled", throwable);
        }
    }

    private static void registerDebugOverlaySafe() {
        try {
            SolbeRixDebugOverlay.register();
        } catch (Throwable throwable) {
            LOGGER.warn("SolbeRix failed to register debug overlay; overlay feature disabled", throwable);
        }
    }

    public static Logger logger() {
        return LOGGER;
    }

    public static SolbeRixStats stats() {
        return STATS;
    }

    public static IdentifierCache identifierCache() {
        return IDENTIFIER_CACHE;
    }

    public static AsyncTaskExecutor ioExecutor() {
        return IO_EXECUTOR;
    }

    public static ModuleManager moduleManager() {
        return MODULE_MANAGER;
    }

    public static SolbeRixConfig config() {
        return config;
    }
}
