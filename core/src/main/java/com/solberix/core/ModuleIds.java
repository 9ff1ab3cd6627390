/*
 * String constants naming each module; the private constructor blocks instantiation, so they are
 * only used statically.
 */
package com.solberix.core;

public final class ModuleIds {
    public static final String RENDER = "render";
    public static final String CLIENT_TICK = "client_tick";
    public static final String ENTITY = "entity";
    public static final String MEMORY = "memory";
    public static final String IO = "io";
    public static final String NETWORK = "network";

    private ModuleIds() {
    }
}
