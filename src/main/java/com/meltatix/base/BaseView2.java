package com.meltatix.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The view side of a screen's contract (an activity or fragment that its presenter reports to);
 * each contract's view interface adds the calls of its screen.
 */
public interface BaseView2 {

    /**
     * Ends a stream when the view (a lifecycle owner) is destroyed, so that no answer reaches a
     * screen that is gone; on a view without a lifecycle the stream is left as it is.
     */
    default <T> LifecycleTransformer<T> bindDestroy() {
        if (!(this instanceof LifecycleOwner)) {
            return RxLifecycle.bind(Observable.never());
        }
        Lifecycle lifecycle = ((LifecycleOwner) this).getLifecycle();
        Observable<Boolean> destroyed = Observable.<Boolean>create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(true);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread());
        return RxLifecycle.bind(destroyed);
    }
}
