/*
 * Process-wide map from a view's cache id to its state, built on ConcurrentHashMap so any thread
 * can use it. Null keys are logged and rejected up front, since ConcurrentHashMap throws on them.
 */
package com.jd.silk.view.list;

import com.jd.taronative.utils.TNLogger;

import java.util.concurrent.ConcurrentHashMap;

public class TNRecyclerViewStateCache {

    private static final String TAG = "TNRecyclerViewStateCache";

    private static final ConcurrentHashMap<String,TNRecyclerViewState> cache = new ConcurrentHashMap<>();

    public static TNRecyclerViewState getState(String key) {
        if (key == null){
            TNLogger.error(TAG,"getCache error: key null!");
            return null;
        }
        return cache.get(key);
    }

    public static void putState(String key,TNRecyclerViewState value) {
        if (key == null){
            TNLogger.error(TAG,"putCache error: key null!");
            return;
        }
        cache.put(key,value);
    }

    public static TNRecyclerViewState removeState(String key) {
        if (key == null){
            TNLogger.error(TAG,"removeCache error: key null!");
            return null;
        }
        return cache.remove(key);
    }

}
