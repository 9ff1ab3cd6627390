/*
 * Module contract: a descriptor, a config-driven enabled check, and optional no-op lifecycle hooks
 * to override.
 */
package com.solberix.core;

public interface PerformanceModule {
    ModuleDescriptor descriptor();

    boolean isEnabled(SolbeRixConfig config);

    default void onInitialize() {
    }

    default void onConfigReload(SolbeRixConfig config) {
    }

    default void onClientTick() {
    }

    default void onShutdown() {
    }
}
