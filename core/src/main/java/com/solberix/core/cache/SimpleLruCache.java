package com.solberix.core.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map bounded by an entry count that drops the least recently used entry first. Not thread-safe:
 * callers synchronise.
 */
public final class SimpleLruCache<K, V> {
    /**
     * The third argument, true, selects access order, so get() also moves an entry to the most
     * recent end.
     */
    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>(16, 0.75f, true);
    private int maxEntries;

    /**
     * A bound of zero or less makes every put evict everything, leaving the cache empty.
     */
    public SimpleLruCache(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    public V get(K key) {
        return entries.get(key);
    }

    public void put(K key, V value) {
        entries.put(key, value);
        evictToBound();
    }

    /**
     * Shrinking evicts at once; growing keeps every current entry.
     */
    public void setMaxEntries(int maxEntries) {
        this.maxEntries = maxEntries;
        evictToBound();
    }

    public int size() {
        return entries.size();
    }

    private void evictToBound() {
        // Access order puts the least recently used entry first.
        Iterator<Map.Entry<K, V>> iterator = entries.entrySet().iterator();
        while (entries.size() > maxEntries && iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }
}
