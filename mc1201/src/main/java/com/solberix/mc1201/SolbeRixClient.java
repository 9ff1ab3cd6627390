/*
 * Fabric client entry point that hands all startup work to SolbeRixRuntime.initialize.
 */
package com.solberix.mc1201;

import net.fabricmc.api.ClientModInitializer;

public final class SolbeRixClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        SolbeRixRuntime.initialize();
    }
}
