/*
 * Hands out repository objects by string key and builds each one through a factory only when the
 * RepositoryStore holds nothing usable under that key. A lookup first asks the store; an entry
 * that is an instance of the requested class is returned as is. Otherwise the factory builds a new
 * object, and the store keeps it and clears whatever the key held before. A KeyedFactory receives
 * the key as well as the class, while a plain Factory gets only the class.
 */
package com.jd.sdk.imlogic.interf.repositories;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.repository.DDBaseRepository;
import com.jd.sdk.libbase.log.LogUtils2;

public class RepositoryProvider {

    private static final String DEFAULT_KEY = "RepositoryProvider";
    private static final String TAG = "Repository";

    private final Factory mFactory;
    private final RepositoryStore mViewModelStore;

    /**
     * Its single-argument create always throws, so the provider must detect this type and call the
     * keyed create instead.
     */
    abstract static class KeyedFactory implements Factory {
        @NonNull
        public abstract <T extends DDBaseRepository> T create(@NonNull String key, @NonNull Class<T> modelClass);

        @NonNull
        @Override
        public <T extends DDBaseRepository> T create(@NonNull Class<T> modelClass) {
            throw new UnsupportedOperationException("create(String, Class<?>) must be called "
                    + "on implementaions of KeyedFactory");
        }
    }

    public interface Factory {
        @NonNull
        <T extends DDBaseRepository> T create(@NonNull Class<T> modelClass);
    }

    public RepositoryProvider(@NonNull RepositoryStore store, @NonNull Factory factory) {
        mFactory = factory;
        mViewModelStore = store;
    }

    @MainThread
    @NonNull
    public <T extends DDBaseRepository> T get(@NonNull Class<T> modelClass) {
        // The default key is DEFAULT_KEY, a colon and the canonical name, so a.b.FooRepository
        // maps to RepositoryProvider:a.b.FooRepository. Local and anonymous classes have no
        // canonical name and are rejected.
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return get(DEFAULT_KEY + ":" + canonicalName, modelClass);
    }

    @MainThread
    @NonNull
    public <T extends DDBaseRepository> T get(@NonNull String key, @NonNull Class<T> modelClass) {
        DDBaseRepository viewModel = mViewModelStore.get(key);

        // A null entry or an entry of some other class fails this check and is replaced below.
        if (modelClass.isInstance(viewModel)) {
            //noinspection unchecked
            return (T) viewModel;
        }
        if (mFactory instanceof KeyedFactory) {
            viewModel = (KeyedFactory.class.cast(mFactory)).create(key, modelClass);
            LogUtils2.debug(TAG, ">>> Repository create , repository is " + viewModel.hashCode());
        } else {
            viewModel = (mFactory).create(modelClass);
            LogUtils2.debug(TAG, ">>> Repository create , repository is " + viewModel.hashCode());
        }
        mViewModelStore.put(key, viewModel);
        //noinspection unchecked
        return (T) viewModel;
    }
}
