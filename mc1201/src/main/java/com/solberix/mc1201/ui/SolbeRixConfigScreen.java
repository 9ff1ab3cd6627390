/*
 * Builds the Cloth Config editor for SolbeRix settings. Every toggle and slider starts from one
 * copy of the current runtime config and writes its edit back into that same copy through its save
 * consumer; the runtime only receives it when the saving runnable passes the copy to
 * SolbeRixRuntime.updateConfig. Entries fall into three categories: mode switches, per-module
 * toggles and numeric tuning sliders. The Mod Menu integration in this package loads this class by
 * name only when cloth-config2 is loaded.
 */
package com.solberix.mc1201.ui;

import com.solberix.core.SolbeRixConfig;
import com.solberix.mc1201.SolbeRixRuntime;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class SolbeRixConfigScreen {
    private SolbeRixConfigScreen() {
    }

    /**
     * Returns a newly built screen on every call; parent goes to setParentScreen, the screen Cloth
     * Config returns to when the editor closes.
     */
    public static class_437 create(class_437 parent) {
        // Single mutable object shared by every save consumer below; each entry's initial value is
        // read from it when that entry is built.
        SolbeRixConfig working = SolbeRixRuntime.config().copy();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("SolbeRix Configuration"));

        // One entry builder serves all entries in the three categories.
        ConfigEntryBuilder entries = builder.entryBuilder();

        // getOrCreateCategory hands back an existing category when the same title is asked for
        // again, so the three titles must stay distinct to keep their entries apart.
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));
        // Each toggle follows one shape: label, initial value from working, tooltip, and a save
        // consumer that writes the edited value back into the matching field of working.
        general.addEntry(entries.startBooleanToggle(
                        class_2561.method_43470("Maximum Performance Mode [HIGH]"),
                        working.maximumPerformanceMode
                )
                .setTooltip(class_2561.method_43470("Forces high-performance defaults: enables all modules, expands caches, and raises async capacity."))
                .setSaveConsumer(value -> working.maximumPerformanceMode = value)
                .build());

        // The screen only stores the flag; what the tooltip describes depends on code that reads
        // ultraAggressiveMode.
        general.addEntry(entries.startBooleanToggle(
                        class_2561.method_43470("Ultra Aggressive Mode [HIGH]"),
                        working.ultraAggressiveMode
                )
                .setTooltip(class_2561.method_43470("Extends dedupe windows and cache sizes further. Best FPS potential, higher compatibility risk."))
                .setSaveConsumer(value -> working.ultraAggressiveMode = value)
                .build());

        // Its flag is unsafeExtremeMode, the same field ExtremeOptimizationModule tests in
        // isEnabled.
        general.addEntry(entries.startBooleanToggle(
                        class_2561.method_43470("Unsafe Extreme Mode [EXTREME]"),
                        working.unsafeExtremeMode
                )
                .setTooltip(class_2561.method_43470("Enables invasive visual/audio suppression patches for maximum FPS. Expect compatibility issues."))
                .setSaveConsumer(value -> working.unsafeExtremeMode = value)
                .build());

        // Saved as an independent flag beside the HIGH and EXTREME toggles; the screen applies no
        // precedence between them.
        general.addEntry(entries.startBooleanToggle(
                        class_2561.method_43470("Compatibility Mode"),
                        working.compatMode
                )
                .setTooltip(class_2561.method_43470("Disables HIGH and EXTREME patches for compatibility-first behavior."))
                .setSaveConsumer(value -> working.compatMode = value)
                .build());

        // The same flag is flipped by the debug overlay's key toggle, which also goes through
        // updateConfig.
        general.addEntry(entries.startBooleanToggle(
                        class_2561.method_43470("Debug Overlay"),
                        working.debugOverlayEnabled
                )
                .setTooltip(class_2561.method_43470("Shows module state and SolbeRix counters in-game."))
                .setSaveConsumer(value -> working.debugOverlayEnabled = value)
                .build());

        // Each module toggle writes the field that the matching module's predicate reads, e.g.
        // renderOptimization for the "render" module.
        ConfigCategory modules = builder.getOrCreateCategory(class_2561.method_43470("Performance Modules"));
        modules.addEntry(entries.startBooleanToggle(class_2561.method_43470("Render Optimization [HIGH]"), working.renderOptimization)
                .setTooltip(class_2561.method_43470("Skips duplicate chunk rebuild scheduling in the same tick."))
                .setSaveConsumer(value -> working.renderOptimization = value)
                .build());

        // clientTickOptimization is the flag ClientTickOptimizationModule tests.
        modules.addEntry(entries.startBooleanToggle(class_2561.method_43470("Client Tick Optimization [LOW]"), working.clientTickOptimization)
                .setTooltip(class_2561.method_43470("Reuses per-tick buffers used for status generation."))
                .setSaveConsumer(value -> working.clientTickOptimization = value)
                .build());

        // entityOptimization is read by EntityOptimizationModule's predicate.
        modules.addEntry(entries.startBooleanToggle(class_2561.method_43470("Entity Optimization [HIGH]"), working.entityOptimization)
                .setTooltip(class_2561.method_43470("Caches repeated getEntityById lookups on the client world."))
                .setSaveConsumer(value -> working.entityOptimization = value)
                .build());

        // memoryOptimization is read by MemoryOptimizationModule's predicate.
        modules.addEntry(entries.startBooleanToggle(class_2561.method_43470("Memory Optimization [LOW]"), working.memoryOptimization)
                .setTooltip(class_2561.method_43470("LRU-canonicalizes frequently repeated Identifier values."))
                .setSaveConsumer(value -> working.memoryOptimization = value)
                .build());

        // Turning this off makes the resource reload listener skip its texture scan and store 0.
        modules.addEntry(entries.startBooleanToggle(class_2561.method_43470("IO Optimization [LOW]"), working.ioOptimization)
                .setTooltip(class_2561.method_43470("Uses async workers for non-critical file/resource tasks."))
                .setSaveConsumer(value -> working.ioOptimization = value)
                .build());

        // networkOptimization is the flag NetworkOptimizationModule tests.
        modules.addEntry(entries.startBooleanToggle(class_2561.method_43470("Network Optimization [MEDIUM]"), working.networkOptimization)
                .setTooltip(class_2561.method_43470("Canonicalizes packet Identifier instances for lower churn."))
                .setSaveConsumer(value -> working.networkOptimization = value)
                .build());

        // Saved as a field separate from networkOptimization, so either can be on without the
        // other.
        modules.addEntry(entries.startBooleanToggle(class_2561.method_43470("Network Write Canonicalization [MEDIUM]"), working.networkWriteCanonicalization)
                .setTooltip(class_2561.method_43470("Canonicalizes outgoing packet Identifier instances before serialization."))
                .setSaveConsumer(value -> working.networkWriteCanonicalization = value)
                .build());

        // The particle and sound toggles are stored apart from unsafeExtremeMode; this screen does
        // not link them.
        modules.addEntry(entries.startBooleanToggle(class_2561.method_43470("Extreme Particle Budget [EXTREME]"), working.extremeParticleBudget)
                .setTooltip(class_2561.method_43470("Drops non-forced particles once the per-tick budget is exceeded."))
                .setSaveConsumer(value -> working.extremeParticleBudget = value)
                .build());

        modules.addEntry(entries.startBooleanToggle(class_2561.method_43470("Extreme Sound Dedupe [EXTREME]"), working.extremeSoundDedupe)
                .setTooltip(class_2561.method_43470("Cancels duplicate sound plays inside a short time window."))
                .setSaveConsumer(value -> working.extremeSoundDedupe = value)
                .build());

        // Sliders take label, current value, min and max with inclusive bounds; each text getter
        // appends its unit, e.g. 512 shows as "512 entries".
        ConfigCategory advanced = builder.getOrCreateCategory(class_2561.method_43470("Advanced"));
        advanced.addEntry(entries.startIntSlider(class_2561.method_43470("Identifier Cache Size"), working.identifierCacheSize, 256, 16_384)
                .setTooltip(class_2561.method_43470("LRU entry limit for Identifier canonicalization cache."))
                .setTextGetter(value -> class_2561.method_43470(value + " entries"))
                .setSaveConsumer(value -> working.identifierCacheSize = value)
                .build());

        // Range 1 to 4, so this screen never stores a zero thread count.
        advanced.addEntry(entries.startIntSlider(class_2561.method_43470("Async IO Threads"), working.asyncIoThreads, 1, 4)
                .setTooltip(class_2561.method_43470("Worker threads used for non-critical async IO."))
                .setTextGetter(value -> class_2561.method_43470(value + " thread(s)"))
                .setSaveConsumer(value -> working.asyncIoThreads = value)
                .build());

        // Range 16 to 1024 tracked regions.
        advanced.addEntry(entries.startIntSlider(class_2561.method_43470("Render Dedupe Cache Size"), working.renderDedupeCacheSize, 16, 1024)
                .setTooltip(class_2561.method_43470("How many recent rebuild regions are tracked for duplicate skipping."))
                .setTextGetter(value -> class_2561.method_43470(value + " regions"))
                .setSaveConsumer(value -> working.renderDedupeCacheSize = value)
                .build());

        // Range 1 to 4; e.g. 2 displays as "2 tick(s)".
        advanced.addEntry(entries.startIntSlider(class_2561.method_43470("Render Dedupe Tick Window"), working.renderDedupeTickWindow, 1, 4)
                .setTooltip(class_2561.method_43470("Ticks considered for duplicate rebuild suppression. Higher values are more aggressive."))
                .setTextGetter(value -> class_2561.method_43470(value + " tick(s)"))
                .setSaveConsumer(value -> working.renderDedupeTickWindow = value)
                .build());

        // Range 1 to 128, so this screen never stores a zero cache size.
        advanced.addEntry(entries.startIntSlider(class_2561.method_43470("Entity Lookup Cache Size"), working.entityLookupCacheSize, 1, 128)
                .setTooltip(class_2561.method_43470("Entries stored per tick for getEntityById lookup caching."))
                .setTextGetter(value -> class_2561.method_43470(value + " entries"))
                .setSaveConsumer(value -> working.entityLookupCacheSize = value)
                .build());

        // 0 is allowed here, giving no debounce delay; the upper bound is 1000 ms.
        advanced.addEntry(entries.startIntSlider(class_2561.method_43470("Config Save Debounce"), working.configSaveDebounceMs, 0, 1000)
                .setTooltip(class_2561.method_43470("Delay before async config writes. Higher values reduce IO bursts."))
                .setTextGetter(value -> class_2561.method_43470(value + " ms"))
                .setSaveConsumer(value -> working.configSaveDebounceMs = value)
                .build());

        // Lower bound 150, so this screen cannot set a budget below 150 particles per tick.
        advanced.addEntry(entries.startIntSlider(class_2561.method_43470("Extreme Particle Budget / Tick"), working.extremeParticleBudgetPerTick, 150, 10_000)
                .setTooltip(class_2561.method_43470("Maximum non-forced particles accepted each tick while extreme mode is active."))
                .setTextGetter(value -> class_2561.method_43470(value + " particles"))
                .setSaveConsumer(value -> working.extremeParticleBudgetPerTick = value)
                .build());

        // Range 0 to 200 ms, with 0 allowed.
        advanced.addEntry(entries.startIntSlider(class_2561.method_43470("Extreme Sound Dedupe Window"), working.extremeSoundDedupeWindowMs, 0, 200)
                .setTooltip(class_2561.method_43470("Duplicate sound suppression window length in milliseconds."))
                .setTextGetter(value -> class_2561.method_43470(value + " ms"))
                .setSaveConsumer(value -> working.extremeSoundDedupeWindowMs = value)
                .build());

        // Cloth Config runs each entry's save consumer before this runnable, so working holds
        // every edited value when handed to updateConfig; leaving without saving never calls it.
        builder.setSavingRunnable(() -> SolbeRixRuntime.updateConfig(working));
        return builder.build();
    }
}
