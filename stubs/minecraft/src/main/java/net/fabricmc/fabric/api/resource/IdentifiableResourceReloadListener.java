package net.fabricmc.fabric.api.resource;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;

/**
 * Stand-in for Fabric API's reload listener with an id; reload stands in for the game's
 * ResourceReloader.
 */
public interface IdentifiableResourceReloadListener {
    class_2960 getFabricId();

    CompletableFuture<Void> reload(class_3300 manager, class_3695 profiler, Executor prepareExecutor, Executor applyExecutor);
}
