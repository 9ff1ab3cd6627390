package net.fabricmc.fabric.api.resource;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_3300;
import net.minecraft.class_3695;

/**
 * Stand-in for Fabric API's two-step reload listener: load off the main thread, then apply.
 */
public interface SimpleResourceReloadListener<T> extends IdentifiableResourceReloadListener {
    CompletableFuture<T> load(class_3300 manager, class_3695 profiler, Executor executor);

    CompletableFuture<Void> apply(T data, class_3300 manager, class_3695 profiler, Executor executor);

    @Override
    default CompletableFuture<Void> reload(class_3300 manager, class_3695 profiler, Executor prepareExecutor, Executor applyExecutor) {
        // Unlike Fabric API, apply follows load here with no reload-synchronizer wait between
        // them.
        return load(manager, profiler, prepareExecutor).thenCompose(data -> apply(data, manager, profiler, applyExecutor));
    }
}
