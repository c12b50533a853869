/*
 * Runs a callback once after a delay: schedule starts an RxJava timer whose single item reaches a
 * TickListener on the Android main thread. The subscription is kept in one field so that dispose
 * can cancel a timer that has not fired yet. Each schedule call overwrites that field, so dispose
 * reaches only the most recently started timer.
 */
package com.meltatix.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DelayedSubscriber {
    private Disposable disposable;

    public void dispose(){
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public Disposable schedule(long millis, TickListener listener){
        Observable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        own = d;
                        // This runs inside subscribe before it returns, which is why schedule can
                        // return the field right afterwards.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if(listener != null){
                            // Observable.timer emits a single 0L, so the argument is always 0 and
                            // not a clock time.
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }
                });
        return disposable;
    }

    public interface TickListener{
        void onTick(long time);
    }
}
