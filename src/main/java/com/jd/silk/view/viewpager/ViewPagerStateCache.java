/*
 * Process-wide, thread-safe map from a pager's tag key to its ViewPagerState. The manager adds an
 * entry at creation and removes it on destroy. A null key is logged and ignored for all three
 * operations, and both getState and removeState then return null.
 */
package com.jd.silk.view.viewpager;

import com.jd.taronative.utils.DebugLogger;

import java.util.concurrent.ConcurrentHashMap;

public class ViewPagerStateCache {
    private static final String TAG = "TNViewPagerStateCache";
    private static final ConcurrentHashMap<String, ViewPagerState> cache = new ConcurrentHashMap<>();

    public static ViewPagerState getState(String key) {
        if (key == null) {
            DebugLogger.error(TAG, "getCache error: key null!");
            return null;
        }
        return cache.get(key);
    }

    public static void putState(String key, ViewPagerState viewPagerState) {
        if (key == null) {
            DebugLogger.error(TAG, "putCache error: key null!");
            return;
        }
        cache.put(key, viewPagerState);
    }

    public static ViewPagerState removeState(String key) {
        if (key == null) {
            DebugLogger.error(TAG, "removeCache error: key null!");
            return null;
        }
        return cache.remove(key);
    }
}
