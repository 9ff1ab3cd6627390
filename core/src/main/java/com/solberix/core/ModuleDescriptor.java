/*
 * Immutable record pairing a module id with display text and its risk rating.
 */
package com.solberix.core;

public record ModuleDescriptor(
    String id,
    String displayName,
    String description,
    RiskLevel riskLevel
) {
}
