/*
 * Checks SimpleLruCache's eviction order. With bound 2, after put a, put b, read a and put c, b is
 * dropped because reading a made it recent. With bound 4 holding a, b and c and a read of a,
 * lowering the bound to 1 keeps only a.
 */
package com.solberix.core.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SimpleLruCacheTest {
    @Test
    void dropsTheLeastRecentlyUsedEntryAtTheBound() {
        SimpleLruCache<String, Integer> cache = new SimpleLruCache<>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.get("a");
        cache.put("c", 3);
        assertEquals(2, cache.size());
        assertNull(cache.get("b"));
        assertEquals(1, cache.get("a"));
        assertEquals(3, cache.get("c"));
    }

    @Test
    void shrinkingEvictsDownToTheNewBound() {
        SimpleLruCache<String, Integer> cache = new SimpleLruCache<>(4);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("c", 3);
        cache.get("a");
        cache.setMaxEntries(1);
        assertEquals(1, cache.size());
        assertEquals(1, cache.get("a"));
    }
}
