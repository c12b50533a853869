/*
 * A ConcurrentHashMap whose put and putIfAbsent log and skip null keys or values instead of
 * throwing the NullPointerException the base class raises for them.
 */
package jd.dd.waiter.v2.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.util.LogUtils;

public class SafeHashMap<K, V> extends ConcurrentHashMap<K, V> {
    private static final String TAG = SafeHashMap.class.getSimpleName();

    /**
     * put entry.
     * ignore when key or value is null
     */
    @Nullable
    @Override
    public V put(@NonNull K key, @NonNull V value) {
        if(key != null && value != null) {
            return super.put(key, value);
        } else {
            LogUtils.w(TAG, "K=" + key + ", V=" + value);
            // Returns null as if there were no previous value, so callers can't tell a skipped put
            // from a fresh insert.
            return null;
        }
    }
    /**
     * put entry.
     * ignore when key or value is null
     */
    @Nullable
    @Override
    public V putIfAbsent(@NonNull K key, @NonNull V value) {
        if(key != null && value != null) {
            return super.putIfAbsent(key, value);
        } else {
            LogUtils.w(TAG, "K=" + key + ", V=" + value);
            return null;
        }
    }
}
