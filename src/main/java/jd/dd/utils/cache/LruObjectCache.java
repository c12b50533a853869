/*
 * A typed LruCache whose only addition is a size-passing constructor.
 */
package jd.dd.utils.cache;

import android.util.LruCache;

public class LruObjectCache<K, V> extends LruCache<K, V> {

    public LruObjectCache(int maxSize) {
        super(maxSize);
    }
}
