package observer;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import logging.Logger2;

/**
 * The observer of one answer (a Single): onSuccess takes the answer; a failure is logged, and a
 * subclass that shows it overrides onError (calling this one first).
 */
public abstract class ResponseObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable e) {
        Logger2.logError("ResponseObserver", "request failed: " + e);
    }
}
