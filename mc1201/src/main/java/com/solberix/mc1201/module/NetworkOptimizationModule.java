/*
 * Toggle module with id "network" and MEDIUM risk, enabled exactly when config.networkOptimization
 * is true; it adds nothing beyond the base class.
 */
package com.solberix.mc1201.module;

import com.solberix.core.RiskLevel;

public final class NetworkOptimizationModule extends AbstractToggleModule {
    public NetworkOptimizationModule() {
        super(
                "network",
                "Network Optimization",
                "Canonicalizes packet Identifier values to reduce duplicate object churn.",
                RiskLevel.MEDIUM,
                config -> config.networkOptimization
        );
    }
}
