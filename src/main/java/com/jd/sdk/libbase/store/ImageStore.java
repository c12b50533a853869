package com.jd.sdk.libbase.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the store models of one scope (the app, or a host that brings its own), keyed by name.
 */
public class ImageStore {

    private final HashMap<String, StoreModel> models = new HashMap<>();

    final synchronized void put(String key, StoreModel model) {
        StoreModel old = models.put(key, model);
        if (old != null && old != model) {
            old.release();
        }
    }

    final synchronized StoreModel get(String key) {
        return models.get(key);
    }

    /** Releases every model and empties the store. */
    public final void clear() {
        List<StoreModel> released;
        synchronized (this) {
            released = new ArrayList<>(models.values());
            models.clear();
        }
        for (StoreModel model : released) {
            model.release();
        }
    }
}
