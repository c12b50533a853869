/*
 * Delivers progress updates in one of two modes, fixed by the constructor used. Updates go either
 * to a wrapped ProgressListener on the Android main thread, or straight into an RxJava emitter on
 * the caller's thread. onProgress only forwards to dispatch, which checks listener before emitter
 * to pick the mode.
 */
package com.meltatix.protocol.http;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class RxProgressListener implements ProgressListener {
    private ProgressListener listener;
    private ObservableEmitter<HttpResponse2> emitter;

    public RxProgressListener(ObservableEmitter<HttpResponse2> emitter) {
        this.emitter = emitter;
    }

    public RxProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    private void dispatch(final HttpResponse2 resp) {
        if (listener != null){
            // Each update gets its own single-item Observable, so observeOn moves the listener
            // call onto the main thread.
            Observable.create(new ObservableOnSubscribe<HttpResponse2>() {
                @Override
                public void subscribe(ObservableEmitter<HttpResponse2> emitter) throws Exception {
                    emitter.onNext(resp);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HttpResponse2>() {
                        @Override
                        public void accept(HttpResponse2 httpResponse) throws Exception {
                            if (listener!=null){
                                listener.onProgress(httpResponse);
                            }
                        }
                    });
        }
        else if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext(resp);
        }

    }

    @Override
    public void onProgress(HttpResponse2 response) {
        dispatch(response);
    }
}
