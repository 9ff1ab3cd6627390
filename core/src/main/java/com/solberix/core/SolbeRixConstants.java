/*
 * Fixed identifiers for the mod and its config file name; not instantiable.
 */
package com.solberix.core;

public final class SolbeRixConstants {
    public static final String MOD_ID = "solberix";
    public static final String MOD_NAME = "SolbeRix";
    public static final String CONFIG_FILE_NAME = "SolbeRix.json";

    private SolbeRixConstants() {
    }
}
