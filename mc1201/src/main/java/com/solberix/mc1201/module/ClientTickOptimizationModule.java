/*
 * Toggle module at LOW risk, keyed by config.clientTickOptimization, that on each client tick
 * refills one long-lived list with status lines from the module manager and counts the pass in the
 * runtime stats.
 */
package com.solberix.mc1201.module;

import com.solberix.core.SolbeRixConfig;
import com.solberix.core.RiskLevel;
import com.solberix.mc1201.SolbeRixRuntime;

import java.util.ArrayList;
import java.util.List;

public final class ClientTickOptimizationModule extends AbstractToggleModule {
    /**
     * 16 is only the starting capacity; the list grows if more lines arrive.
     */
    private final List<String> reusableStatusLines = new ArrayList<>(16);

    public ClientTickOptimizationModule() {
        super(
                "client_tick",
                "Client Tick Optimization",
                "Reuses preallocated status buffers in per-tick paths to avoid repeated allocations.",
                RiskLevel.LOW,
                config -> config.clientTickOptimization
        );
    }

    @Override
    public void onClientTick() {
        SolbeRixConfig config = SolbeRixRuntime.config();
        // Cleared first so lines from the previous tick do not remain beside the new ones.
        reusableStatusLines.clear();
        SolbeRixRuntime.moduleManager().appendStatusLines(reusableStatusLines, config);
        SolbeRixRuntime.stats().clientTickReusablePasses.incrementAndGet();
    }

    public List<String> reusableStatusLines() {
        return reusableStatusLines;
    }
}
