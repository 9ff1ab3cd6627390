/*
 * Holds performance modules keyed by descriptor id in registration order, plus a separate list of
 * the modules that are currently active. initialize calls each module's onInitialize and then runs
 * the same reload path a config change uses. Each reload passes the config to every registered
 * module and rebuilds the active list, and tick walks that list on each client tick. A module
 * counts as active when it is registered, reports itself enabled and, under compatibility mode, is
 * neither HIGH nor EXTREME risk.
 */
package com.solberix.mc1201;

import com.solberix.core.ModuleDescriptor;
import com.solberix.core.SolbeRixConfig;
import com.solberix.core.PerformanceModule;
import com.solberix.core.RiskLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ModuleManager {
    private final Map<String, PerformanceModule> modules = new LinkedHashMap<>();
    private final List<PerformanceModule> activeModules = new ArrayList<>();

    public void register(PerformanceModule module) {
        // A second module with the same id replaces the first but keeps the first one's place in
        // iteration order.
        modules.put(module.descriptor().id(), module);
    }

    public void initialize(SolbeRixConfig config) {
        for (PerformanceModule module : modules.values()) {
            module.onInitialize();
        }
        onConfigReload(config);
    }

    public void onConfigReload(SolbeRixConfig config) {
        // The list is emptied first so that modules the new config switches off stop ticking.
        activeModules.clear();
        for (PerformanceModule module : modules.values()) {
            module.onConfigReload(config);
            if (isModuleActive(module.descriptor().id(), config)) {
                activeModules.add(module);
            }
        }
    }

    public void tick() {
        for (PerformanceModule module : activeModules) {
            module.onClientTick();
        }
    }

    public boolean isModuleActive(String id, SolbeRixConfig config) {
        PerformanceModule module = modules.get(id);
        if (module == null || !module.isEnabled(config)) {
            return false;
        }
        if (!config.compatMode) {
            return true;
        }
        // Compatibility mode excludes high-risk modules
        RiskLevel risk = module.descriptor().riskLevel();
        return risk != RiskLevel.HIGH && risk != RiskLevel.EXTREME;
    }

    public Collection<PerformanceModule> modules() {
        return modules.values();
    }

    public void appendStatusLines(List<String> lines, SolbeRixConfig config) {
        for (PerformanceModule module : modules.values()) {
            ModuleDescriptor descriptor = module.descriptor();
            boolean active = isModuleActive(descriptor.id(), config);
            lines.add(descriptor.displayName() + ": " + (active ? "ON" : "OFF") + " [" + descriptor.riskLevel() + "]");
        }
    }
}
