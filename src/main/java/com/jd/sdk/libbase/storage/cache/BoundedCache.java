package com.jd.sdk.libbase.storage.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A thread-safe map that keeps at most maxSize entries, dropping the least recently used one.
 */
public class BoundedCache<K, V> {
    private final LinkedHashMap<K, V> mMap;

    public BoundedCache(final int maxSize) {
        mMap = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return mMap.get(key);
    }

    public synchronized V put(K key, V value) {
        return mMap.put(key, value);
    }

    public synchronized V remove(K key) {
        return mMap.remove(key);
    }

    public synchronized boolean containsKey(K key) {
        return mMap.containsKey(key);
    }

    public synchronized void evictAll() {
        mMap.clear();
    }
}
