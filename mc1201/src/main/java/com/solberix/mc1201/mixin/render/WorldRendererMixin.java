/*
 * Deduplicates block-render requests on the world renderer using two parallel arrays of region
 * hashes and request ticks, bound to one client world. While the render module is active, each
 * request first clears the cache if the world or the configured cache size changed. It is then
 * cancelled if the same region hash was recorded fewer ticks ago than the window. Otherwise it is
 * recorded, appending until the arrays are full and then overwriting in ring order. Every render
 * call empties the cache regardless of module state.
 */
package com.solberix.mc1201.mixin.render;

import com.solberix.mc1201.SolbeRixRuntime;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips scheduleBlockRenders requests for a region already requested within the last few ticks
 * and not yet rebuilt by a frame, using a small hash-and-tick cache per world.
 */
@Mixin(class_761.class)
public abstract class WorldRendererMixin {
    /**
     * World the cached entries belong to; a request from a different world clears the cache before
     * it is checked.
     */
    @Unique
    private class_638 solberix$dedupeWorld;

    /**
     * Slot i here pairs with slot i of seenTicks; only the first seenSize slots are live, and
     * stale contents past that are never read.
     */
    @Unique
    private long[] solberix$seenHashes = new long[64];

    @Unique
    private long[] solberix$seenTicks = new long[64];

    /**
     * Grows until it equals capacity, after which seenCursor chooses the slot to overwrite.
     */
    @Unique
    private int solberix$seenSize = 0;

    @Unique
    private int solberix$seenCursor = 0;

    @Unique
    private void solberix$resetDedupeState(class_638 world) {
        // Only the counts are zeroed and array contents stay, which is enough because lookups stop
        // at seenSize.
        solberix$dedupeWorld = world;
        solberix$seenSize = 0;
        solberix$seenCursor = 0;
    }

    // Reallocates (and clears) the cache when the configured size changes
    @Unique
    private int solberix$ensureCapacity(int capacity) {
        // Sizes below 16 become 16. A configured 8 gives 16-slot arrays, while a configured 64
        // matches the initial arrays and keeps existing entries. The returned value always equals
        // the array length that recordHash indexes.
        int normalized = Math.max(16, capacity);
        if (normalized == solberix$seenHashes.length) {
            return normalized;
        }

        solberix$seenHashes = new long[normalized];
        solberix$seenTicks = new long[normalized];
        solberix$seenSize = 0;
        solberix$seenCursor = 0;
        SolbeRixRuntime.stats().renderDedupeCacheExpansions.incrementAndGet();
        return normalized;
    }

    @Unique
    private static long solberix$hashRegion(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // FNV-1a style mixing of the region bounds
        long hash = 1469598103934665603L;
        // Each int bound is sign-extended to long before the XOR, so negative coordinates also set
        // the high bits.
        hash = (hash ^ minX) * 1099511628211L;
        hash = (hash ^ minY) * 1099511628211L;
        hash = (hash ^ minZ) * 1099511628211L;
        hash = (hash ^ maxX) * 1099511628211L;
        hash = (hash ^ maxY) * 1099511628211L;
        hash = (hash ^ maxZ) * 1099511628211L;
        return hash;
    }

    @Unique
    private boolean solberix$isDuplicate(long hash, long tick, int tickWindow) {
        for (int i = 0; i < solberix$seenSize; i++) {
            if (solberix$seenHashes[i] != hash) {
                continue;
            }

            long delta = tick - solberix$seenTicks[i];
            // With a window of 3, a region recorded at tick 100 blocks requests at ticks 100
            // through 102 but not 103. A recorded tick later than the current one gives a negative
            // delta and never matches.
            if (delta >= 0L && delta < tickWindow) {
                return true;
            }
        }
        return false;
    }

    @Unique
    private void solberix$recordHash(long hash, long tick, int capacity) {
        if (solberix$seenSize < capacity) {
            solberix$seenHashes[solberix$seenSize] = hash;
            solberix$seenTicks[solberix$seenSize] = tick;
            solberix$seenSize++;
            return;
        }

        // Cache full: overwrite entries in ring-buffer order
        solberix$seenHashes[solberix$seenCursor] = hash;
        solberix$seenTicks[solberix$seenCursor] = tick;
        solberix$seenCursor++;
        if (solberix$seenCursor >= capacity) {
            solberix$seenCursor = 0;
        }
    }

    @Unique
    private int solberix$safeTickWindow(int configured) {
        // A configured window of 0 or less becomes 1, so only requests within the same tick are
        // treated as duplicates.
        return Math.max(1, configured);
    }

    @Inject(method = "scheduleBlockRenders", at = @At("HEAD"), cancellable = true)
    private void solberix$skipDuplicateRebuildRequests(
            int minX,
            int minY,
            int minZ,
            int maxX,
            int maxY,
            int maxZ,
            CallbackInfo ci
    ) {
        if (!SolbeRixRuntime.isModuleActive("render")) {
            return;
        }

        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        if (world == null) {
            return;
        }

        long tick = world.method_8510();
        if (solberix$dedupeWorld != world) {
            solberix$resetDedupeState(world);
        }

        // Must run before the duplicate check, since a size change reallocates the arrays and
        // drops every entry.
        int capacity = solberix$ensureCapacity(SolbeRixRuntime.config().renderDedupeCacheSize);
        int tickWindow = solberix$safeTickWindow(SolbeRixRuntime.config().renderDedupeTickWindow);
        long hash = solberix$hashRegion(minX, minY, minZ, maxX, maxY, maxZ);

        if (solberix$isDuplicate(hash, tick, tickWindow)) {
            SolbeRixRuntime.stats().renderSkippedRebuildRequests.incrementAndGet();
            ci.cancel();
            return;
        }

        // Only requests that go through are recorded, so skipped duplicates do not push the window
        // forward.
        solberix$recordHash(hash, tick, capacity);
    }

    // A frame rebuilds every region requested so far, so a later request for one is new work.
    @Inject(method = "render", at = @At("HEAD"))
    private void solberix$forgetRebuiltRegions(CallbackInfo ci) {
        // Passes the stored world back in, so only the entries are cleared and the world
        // comparison in the request hook still holds.
        solberix$resetDedupeState(solberix$dedupeWorld);
    }
}
