/*
 * Shared counters that callers increment from any thread through the public AtomicLong fields,
 * plus snapshot, which copies their current values into an ordered map keyed by dotted category
 * names. Each counter is read separately, so a snapshot is not one atomic view: counters bumped
 * during the copy may show the new value in some entries and the old value in others.
 */
package com.solberix.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class SolbeRixStats {
    /**
     * Final references, so the counters themselves are never replaced; only their values change,
     * and nothing here resets them.
     */
    public final AtomicLong renderSkippedRebuildRequests = new AtomicLong();
    public final AtomicLong clientTickReusablePasses = new AtomicLong();
    public final AtomicLong entityLookupCacheHits = new AtomicLong();
    public final AtomicLong identifierCacheHits = new AtomicLong();
    public final AtomicLong identifierCacheMisses = new AtomicLong();
    public final AtomicLong asyncIoTasksSubmitted = new AtomicLong();
    public final AtomicLong networkIdentifierCanonicalizations = new AtomicLong();
    public final AtomicLong asyncResourceSamples = new AtomicLong();
    public final AtomicLong asyncIoDebouncedSaves = new AtomicLong();
    public final AtomicLong entityLookupCacheStores = new AtomicLong();
    public final AtomicLong extremeParticlesSuppressed = new AtomicLong();
    public final AtomicLong extremeSoundsSuppressed = new AtomicLong();
    public final AtomicLong networkWriteIdentifierCanonicalizations = new AtomicLong();
    public final AtomicLong renderDedupeCacheExpansions = new AtomicLong();

    /**
     * Returns a fresh map on each call; changing it does not affect the counters.
     */
    public Map<String, Long> snapshot() {
        // LinkedHashMap keeps insertion order, so callers see keys grouped as render, tick,
        // entity, memory, io, network, extreme rather than in field declaration order.
        Map<String, Long> values = new LinkedHashMap<>();
        values.put("render.skippedRebuildRequests", renderSkippedRebuildRequests.get());
        values.put("render.dedupeCacheExpansions", renderDedupeCacheExpansions.get());
        values.put("tick.reusablePasses", clientTickReusablePasses.get());
        values.put("entity.lookupCacheHits", entityLookupCacheHits.get());
        values.put("entity.lookupCacheStores", entityLookupCacheStores.get());
        values.put("memory.identifierCacheHits", identifierCacheHits.get());
        values.put("memory.identifierCacheMisses", identifierCacheMisses.get());
        values.put("io.asyncTasksSubmitted", asyncIoTasksSubmitted.get());
        values.put("io.asyncResourceSamples", asyncResourceSamples.get());
        values.put("io.asyncDebouncedSaves", asyncIoDebouncedSaves.get());
        values.put("network.identifierCanonicalizations", networkIdentifierCanonicalizations.get());
        values.put("network.writeIdentifierCanonicalizations", networkWriteIdentifierCanonicalizations.get());
        values.put("extreme.particlesSuppressed", extremeParticlesSuppressed.get());
        values.put("extreme.soundsSuppressed", extremeSoundsSuppressed.get());
        return values;
    }
}
