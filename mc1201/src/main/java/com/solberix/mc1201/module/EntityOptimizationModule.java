/*
 * Toggle module with id "entity" and HIGH risk, enabled exactly when config.entityOptimization is
 * true; all behaviour comes from the base class.
 */
package com.solberix.mc1201.module;

import com.solberix.core.RiskLevel;

public final class EntityOptimizationModule extends AbstractToggleModule {
    public EntityOptimizationModule() {
        super(
                "entity",
                "Entity Optimization",
                "Caches repeated getEntityById lookups to avoid redundant map hits during hot loops.",
                RiskLevel.HIGH,
                config -> config.entityOptimization
        );
    }
}
