package com.jd.sdk.libbase.storage.cache;

/**
 * The chat SDK's least-recently-used cache: Android's LruCache under the SDK's name (entries
 * counted by sizeOf, 1 each unless a subclass says otherwise).
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Whether the key is cached, without making it the most recently used.
     */
    public final boolean containsKey(K key) {
        return snapshot().containsKey(key);
    }
}
