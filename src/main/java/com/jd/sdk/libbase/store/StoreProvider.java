package com.jd.sdk.libbase.store;

import androidx.annotation.NonNull;

/**
 * Gives the model of a class from a store, creating it with the factory the first time.
 */
public class StoreProvider {

    public interface Factory {
        @NonNull
        <T extends StoreModel> T create(@NonNull Class<T> modelClass);
    }

    private static final String KEY_PREFIX = "com.jd.sdk.libbase.store.StoreProvider:";

    private final ImageStore store;
    private final Factory factory;

    public StoreProvider(@NonNull ImageStore store, @NonNull Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    @NonNull
    public <T extends StoreModel> T get(@NonNull Class<T> modelClass) {
        String key = KEY_PREFIX + modelClass.getName();
        synchronized (store) {
            StoreModel model = store.get(key);
            if (modelClass.isInstance(model)) {
                return modelClass.cast(model);
            }
            T created = factory.create(modelClass);
            store.put(key, created);
            return created;
        }
    }
}
