/*
 * Fabric reload listener that, while the io module is active, counts the entries method_14488
 * returns under "textures" whose method_12832 value ends in .png, then stores that count in the
 * runtime during the apply phase.
 */
package com.solberix.mc1201.resource;

import com.solberix.mc1201.SolbeRixRuntime;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.resource.SimpleResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;

public final class SolbeRixResourceReloadListener implements SimpleResourceReloadListener<Integer> {
    private static final class_2960 ID = new class_2960("solberix", "async_resource_sampler");

    @Override
    public class_2960 getFabricId() {
        return ID;
    }

    @Override
    public CompletableFuture<Integer> load(class_3300 manager, class_3695 profiler, Executor executor) {
        // With io inactive the manager is never scanned and the future completes with 0 at once,
        // so apply later stores 0.
        if (!SolbeRixRuntime.isModuleActive("io")) {
            return CompletableFuture.completedFuture(0);
        }

        SolbeRixRuntime.stats().asyncIoTasksSubmitted.incrementAndGet();
        // The scan runs on the runtime's own io executor, not the executor passed in.
        return SolbeRixRuntime.ioExecutor().supplyAsync(() ->
                manager.method_14488("textures", id -> id.method_12832().endsWith(".png")).size()
        );
    }

    @Override
    public CompletableFuture<Void> apply(Integer data, class_3300 manager, class_3695 profiler, Executor executor) {
        return CompletableFuture.runAsync(() -> SolbeRixRuntime.setSampledTextureResourceCount(data), executor);
    }
}
