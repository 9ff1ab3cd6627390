/*
 * Toggle module with id "io" and LOW risk, enabled exactly when config.ioOptimization is true; the
 * resource reload listener checks this id.
 */
package com.solberix.mc1201.module;

import com.solberix.core.RiskLevel;

public final class IoOptimizationModule extends AbstractToggleModule {
    public IoOptimizationModule() {
        super(
                "io",
                "IO Optimization",
                "Uses async workers for non-critical tasks like config writes and resource sampling.",
                RiskLevel.LOW,
                config -> config.ioOptimization
        );
    }
}
