/*
 * Toggle module with id "memory" and LOW risk, enabled exactly when config.memoryOptimization is
 * true; it adds nothing beyond the base class.
 */
package com.solberix.mc1201.module;

import com.solberix.core.RiskLevel;

public final class MemoryOptimizationModule extends AbstractToggleModule {
    public MemoryOptimizationModule() {
        super(
                "memory",
                "Memory Optimization",
                "Canonicalizes frequently repeated Identifier instances through an LRU cache.",
                RiskLevel.LOW,
                config -> config.memoryOptimization
        );
    }
}
