/*
 * Contract for obtaining repository instances by class, plainly or built with a Validatable, and
 * for reaching the backing Context.
 */
package com.meltatix.repository;

import android.content.Context;

import com.meltatix.cache.Validatable;

public interface RepositoryFactory {

    <T extends SubscriptionManager2> T obtainRepository(Class<T> repoCls);

    <T extends SubscriptionManager2> T obtainRepositoryWithCache(Class<T> repoCls, Validatable validatable);

    Context getContext();

    void clear();
}
