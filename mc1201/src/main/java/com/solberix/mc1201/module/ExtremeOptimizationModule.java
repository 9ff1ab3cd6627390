/*
 * Toggle module with id "extreme" and EXTREME risk, enabled exactly when config.unsafeExtremeMode
 * is true, a flag not named after the module.
 */
package com.solberix.mc1201.module;

import com.solberix.core.RiskLevel;

public final class ExtremeOptimizationModule extends AbstractToggleModule {
    public ExtremeOptimizationModule() {
        super(
                "extreme",
                "Unsafe Extreme Optimization",
                "Enables invasive particle/sound suppression patches for maximum FPS at compatibility risk.",
                RiskLevel.EXTREME,
                config -> config.unsafeExtremeMode
        );
    }
}
