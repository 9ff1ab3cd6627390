/*
 * Base for modules that are plain on/off switches: each subclass fixes its id, name, description
 * and risk level, plus a predicate that reads its flag from whatever config isEnabled receives.
 */
package com.solberix.mc1201.module;

import com.solberix.core.ModuleDescriptor;
import com.solberix.core.SolbeRixConfig;
import com.solberix.core.PerformanceModule;
import com.solberix.core.RiskLevel;

import java.util.function.Predicate;

public abstract class AbstractToggleModule implements PerformanceModule {
    /**
     * Built once in the constructor and returned as-is by every descriptor() call.
     */
    private final ModuleDescriptor descriptor;
    private final Predicate<SolbeRixConfig> enabledPredicate;

    protected AbstractToggleModule(String id,
                                   String name,
                                   String description,
                                   RiskLevel riskLevel,
                                   Predicate<SolbeRixConfig> enabledPredicate) {
        this.descriptor = new ModuleDescriptor(id, name, description, riskLevel);
        this.enabledPredicate = enabledPredicate;
    }

    @Override
    public final ModuleDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final boolean isEnabled(SolbeRixConfig config) {
        // Evaluated fresh on every call, so a new config object takes effect without rebuilding
        // the module.
        return enabledPredicate.test(config);
    }
}
