/*
 * Toggle module with id "render" and HIGH risk, enabled exactly when config.renderOptimization is
 * true; it adds nothing beyond the base class.
 */
package com.solberix.mc1201.module;

import com.solberix.core.RiskLevel;

public final class RenderOptimizationModule extends AbstractToggleModule {
    public RenderOptimizationModule() {
        super(
                "render",
                "Render Optimization",
                "Skips duplicate chunk rebuild scheduling requests in the same client tick.",
                RiskLevel.HIGH,
                config -> config.renderOptimization
        );
    }
}
