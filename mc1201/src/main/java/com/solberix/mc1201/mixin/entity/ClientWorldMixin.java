/*
 * Puts a small per-world cache in front of class_638's getEntityById while the "entity" module is
 * active. Two parallel arrays hold ids and results. Both are emptied whenever method_8510 returns
 * a value different from the stored one, and reallocated when entityLookupCacheSize changes. The
 * HEAD injection returns a stored entity for a matching id, skipping the original lookup, if that
 * entity is non-null and method_31481 is false. The RETURN injection records results: it updates a
 * matching slot, appends while there is room, or overwrites slots round-robin once full.
 */
package com.solberix.mc1201.mixin.entity;

import com.solberix.mc1201.SolbeRixRuntime;

import net.minecraft.class_1297;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Caches entity lookups by id for the duration of a single world tick
@Mixin(class_638.class)
public abstract class ClientWorldMixin {
    @Unique
    private int[] solberix$cachedIds = new int[16];
    @Unique
    private class_1297[] solberix$cachedEntities = new class_1297[16];
    @Unique
    private int solberix$cacheSize = 0;
    @Unique
    private int solberix$cacheCursor = 0;
    /**
     * Starts at Long.MIN_VALUE so that the first lookup sees a different value and resets the
     * cache.
     */
    @Unique
    private long solberix$cacheTick = Long.MIN_VALUE;

    @Unique
    private int solberix$ensureCapacity(int configuredSize) {
        // Sizes below 1 are treated as 1. Any change discards every entry; for example, a
        // configured 64 with 16-slot arrays allocates two new 64-slot arrays and empties them.
        int normalized = Math.max(1, configuredSize);
        if (normalized == solberix$cachedIds.length) {
            return normalized;
        }

        solberix$cachedIds = new int[normalized];
        solberix$cachedEntities = new class_1297[normalized];
        solberix$cacheSize = 0;
        solberix$cacheCursor = 0;
        return normalized;
    }

    @Unique
    private void solberix$resetForTick(long tick) {
        solberix$cacheTick = tick;
        solberix$cacheSize = 0;
        solberix$cacheCursor = 0;
    }

    @Inject(method = "getEntityById", at = @At("HEAD"), cancellable = true)
    private void solberix$cacheEntityLookup(int id, CallbackInfoReturnable<class_1297> cir) {
        // Returning without a value lets the original lookup run.
        if (!SolbeRixRuntime.isModuleActive("entity")) {
            return;
        }

        class_638 world = (class_638) (Object) this;
        long tick = world.method_8510();
        if (tick != solberix$cacheTick) {
            solberix$resetForTick(tick);
        }

        int capacity = solberix$ensureCapacity(SolbeRixRuntime.config().entityLookupCacheSize);
        // The loop is bounded by both the entry count and the array length, so a stale count can
        // never index past the arrays.
        int limit = Math.min(solberix$cacheSize, capacity);
        for (int i = 0; i < limit; i++) {
            if (solberix$cachedIds[i] == id) {
                class_1297 cached = solberix$cachedEntities[i];
                // Entries that fail this check are skipped, and if nothing matches, the original
                // lookup runs as usual.
                if (cached != null && !cached.method_31481()) {
                    SolbeRixRuntime.stats().entityLookupCacheHits.incrementAndGet();
                    cir.setReturnValue(cached);
                    return;
                }
            }
        }
    }

    @Inject(method = "getEntityById", at = @At("RETURN"))
    private void solberix$storeEntityLookup(int id, CallbackInfoReturnable<class_1297> cir) {
        if (!SolbeRixRuntime.isModuleActive("entity")) {
            return;
        }

        class_1297 found = cir.getReturnValue();
        // Null results and entities for which method_31481 is true are never stored.
        if (found == null || found.method_31481()) {
            return;
        }

        class_638 world = (class_638) (Object) this;
        long tick = world.method_8510();
        if (tick != solberix$cacheTick) {
            solberix$resetForTick(tick);
        }

        int capacity = solberix$ensureCapacity(SolbeRixRuntime.config().entityLookupCacheSize);
        int limit = Math.min(solberix$cacheSize, capacity);
        for (int i = 0; i < limit; i++) {
            // An id already present gets its entity refreshed instead of taking a second slot.
            if (solberix$cachedIds[i] == id) {
                solberix$cachedEntities[i] = found;
                SolbeRixRuntime.stats().entityLookupCacheStores.incrementAndGet();
                return;
            }
        }

        // Append while there is room, otherwise overwrite entries round-robin
        if (solberix$cacheSize < capacity) {
            solberix$cachedIds[solberix$cacheSize] = id;
            solberix$cachedEntities[solberix$cacheSize] = found;
            solberix$cacheSize++;
        } else {
            solberix$cachedIds[solberix$cacheCursor] = id;
            solberix$cachedEntities[solberix$cacheCursor] = found;
            solberix$cacheCursor++;
            if (solberix$cacheCursor >= capacity) {
                solberix$cacheCursor = 0;
            }
        }

        SolbeRixRuntime.stats().entityLookupCacheStores.incrementAndGet();
    }
}
