/*
 * Contract for collecting Disposables and disposing them together later.
 */
package com.meltatix.repository;

import io.reactivex.disposables.Disposable;

public interface SubscriptionManager2 {

    void addSubscribe(Disposable subscriber);

    void destroy();


    void unSubscribe();
}
