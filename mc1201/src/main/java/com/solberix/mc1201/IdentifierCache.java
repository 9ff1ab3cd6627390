/*
 * Keeps one shared class_2960 per text key in a SimpleLruCache whose limit can change at runtime.
 * Every method is synchronized on the instance, so lookups, inserts and resizes from different
 * threads never interleave.
 */
package com.solberix.mc1201;

import com.solberix.core.cache.SimpleLruCache;

import net.minecraft.class_2960;

public final class IdentifierCache {
    private final SimpleLruCache<String, class_2960> cache = new SimpleLruCache<>(4096);

    public synchronized class_2960 get(String idText) {
        return cache.get(idText);
    }

    /**
     * First writer wins: if the key is already present, the stored instance is returned and the
     * argument is not stored.
     */
    public synchronized class_2960 cache(String idText, class_2960 identifier) {
        class_2960 existing = cache.get(idText);
        if (existing != null) {
            return existing;
        }
        cache.put(idText, identifier);
        return identifier;
    }

    public synchronized class_2960 canonicalize(class_2960 identifier) {
        return cache(identifier.toString(), identifier);
    }

    public synchronized void resize(int maxEntries) {
        cache.setMaxEntries(maxEntries);
    }

    public synchronized int size() {
        return cache.size();
    }
}
