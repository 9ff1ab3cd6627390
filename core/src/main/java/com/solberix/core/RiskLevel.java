package com.solberix.core;

/**
 * Risk rating for a module, ordered from LOW to EXTREME.
 */
public enum RiskLevel {
    LOW,
    MEDIUM,
    HIGH,
    EXTREME
}
