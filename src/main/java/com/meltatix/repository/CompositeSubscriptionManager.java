package com.meltatix.repository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CompositeSubscriptionManager implements SubscriptionManager2 {
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void addSubscribe(Disposable subscriber) {
        // The composite is created lazily on the first add, and recreated after dispose
        // so later adds go to a live composite.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(subscriber);
    }

    @Override
    public void destroy() {
        unSubscribe();
    }

    @Override
    public void unSubscribe() {
        // Does nothing if nothing was ever subscribed.
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
    }
}
