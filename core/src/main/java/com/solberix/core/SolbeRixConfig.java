/*
 * Mutable settings whose public fields are read and written directly; copy gives an independent
 * snapshot, and sanitize pulls two numeric fields into range.
 */
package com.solberix.core;

public final class SolbeRixConfig {
    /**
     * Initializers act as defaults: Gson builds instances through the implicit no-arg constructor,
     * so keys missing from the JSON keep these values.
     */
    public boolean compatMode = false;
    public boolean debugOverlayEnabled = false;
    public boolean maximumPerformanceMode = false;
    public boolean ultraAggressiveMode = false;
    public boolean unsafeExtremeMode = false;

    public boolean renderOptimization = true;
    public boolean clientTickOptimization = true;
    public boolean entityOptimization = true;
    public boolean memoryOptimization = true;
    public boolean ioOptimization = true;
    public boolean networkOptimization = true;
    public boolean networkWriteCanonicalization = false;
    public boolean extremeParticleBudget = true;
    public boolean extremeSoundDedupe = true;

    /**
     * These numeric defaults already lie inside the sanitize bounds, so sanitizing a fresh
     * instance changes nothing.
     */
    public int identifierCacheSize = 4096;
    public int asyncIoThreads = 1;
    public int renderDedupeCacheSize = 64;
    public int renderDedupeTickWindow = 1;
    public int entityLookupCacheSize = 16;
    public int configSaveDebounceMs = 250;
    public int extremeParticleBudgetPerTick = 1000;
    public int extremeSoundDedupeWindowMs = 50;

    /**
     * Every field is primitive, so the copy shares no state with this instance; a newly added
     * field must also be copied here, or copies get its default.
     */
    public SolbeRixConfig copy() {
        SolbeRixConfig copy = new SolbeRixConfig();
        copy.compatMode = this.compatMode;
        copy.debugOverlayEnabled = this.debugOverlayEnabled;
        copy.maximumPerformanceMode = this.maximumPerformanceMode;
        copy.ultraAggressiveMode = this.ultraAggressiveMode;
        copy.unsafeExtremeMode = this.unsafeExtremeMode;
        copy.renderOptimization = this.renderOptimization;
        copy.clientTickOptimization = this.clientTickOptimization;
        copy.entityOptimization = this.entityOptimization;
        copy.memoryOptimization = this.memoryOptimization;
        copy.ioOptimization = this.ioOptimization;
        copy.networkOptimization = this.networkOptimization;
        copy.networkWriteCanonicalization = this.networkWriteCanonicalization;
        copy.extremeParticleBudget = this.extremeParticleBudget;
        copy.extremeSoundDedupe = this.extremeSoundDedupe;
        copy.identifierCacheSize = this.identifierCacheSize;
        copy.asyncIoThreads = this.asyncIoThreads;
        copy.renderDedupeCacheSize = this.renderDedupeCacheSize;
        copy.renderDedupeTickWindow = this.renderDedupeTickWindow;
        copy.entityLookupCacheSize = this.entityLookupCacheSize;
        copy.configSaveDebounceMs = this.configSaveDebounceMs;
        copy.extremeParticleBudgetPerTick = this.extremeParticleBudgetPerTick;
        copy.extremeSoundDedupeWindowMs = this.extremeSoundDedupeWindowMs;
        return copy;
    }

    /**
     * Mutates in place and bounds only identifierCacheSize to 256..16384 and asyncIoThreads to
     * 1..4; every other field stays as set.
     */
    public void sanitize() {
        this.identifierCacheSize = clamp(this.identifierCacheSize, 256, 16384);
        this.asyncIoThreads = clamp(this.asyncIoThreads, 1, 4);
    }

    /**
     * Caps at max, then floors at min: clamp(20000, 256, 16384) gives 16384, and clamp(0, 1, 4)
     * gives 1.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
