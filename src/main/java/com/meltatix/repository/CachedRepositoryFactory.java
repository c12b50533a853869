/*
 * Hands out one shared SubscriptionManager2 per repository class, built by reflection on first
 * request and cached in an LRU map keyed by the class's canonical name. Both obtain methods are
 * synchronized on the factory and share the one cache, so a class first obtained through either
 * method is returned by both afterwards.
 */
package com.meltatix.repository;

import android.app.Application;
import android.content.Context;
import android.util.LruCache;

import com.meltatix.cache.Validatable;

import java.lang.reflect.Constructor;

@Deprecated
public class CachedRepositoryFactory implements RepositoryFactory {

    /**
     * Created by the first obtain call and limited to 100 entries; past that the least recently
     * used repository is evicted and rebuilt on its next request.
     */
    private LruCache<String, Object> repositoryCache;
    Application application;
    public CachedRepositoryFactory(Application app) {
        application = app;
    }

    /**
     * Looks up a public constructor taking a single Validatable; when there is none it throws
     * rather than returning null.
     */
    private static Constructor<? extends SubscriptionManager2> findConstructor(Class<?> repoCls) {
        final String clsName = repoCls.getName();
        try {
            return (Constructor<? extends SubscriptionManager2>) repoCls.getConstructor(Validatable.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find constructor for " + clsName, e);
        }
    }

    /**
     * Builds with the no-argument constructor. If that throws, the trace is printed, null is
     * returned and nothing is cached, so the next call tries again.
     */
    @Override
    public synchronized <T extends SubscriptionManager2> T obtainRepository(Class<T> repoCls) {
        if (null == repositoryCache) {
            repositoryCache = new LruCache<>(100);
        }

        SubscriptionManager2 repo = (T) repositoryCache.get(repoCls.getCanonicalName());
        if (repo == null) {
            try {
                repo = repoCls.newInstance();
                repositoryCache.put(repoCls.getCanonicalName(), repo);
                return (T) repo;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (T) repo;
        } else {
            return (T) repo;
        }
    }

    /**
     * The validatable only reaches a newly built instance; a cached repository is returned as it
     * is. A class without a Validatable constructor ends in the catch and yields null.
     */
    @Override
    public synchronized <T extends SubscriptionManager2> T obtainRepositoryWithCache(Class<T> repoCls, Validatable validatable) {
        if (null == repositoryCache) {
            repositoryCache = new LruCache<>(100);
        }

        SubscriptionManager2 repo = (T) repositoryCache.get(repoCls.getCanonicalName());
        if (repo == null) {
            try {
                Constructor validateConstructor = findConstructor(repoCls);
                if(validateConstructor == null) {
                    repo = (T)repoCls.newInstance();
                } else {
                    repo = (T) validateConstructor.newInstance(validatable);
                }
                repositoryCache.put(repoCls.getCanonicalName(), repo);
                return (T) repo;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (T) repo;
        } else {
            return (T) repo;
        }
    }

    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public void clear() {

    }
}
