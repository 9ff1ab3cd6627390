package com.solberix.core;

/**
 * Risk rating for a module, ordered from LOW to HIGH.
 */
public enum RiskLevel {
    LOW,
    MEDIUM,
    HIGH
}
