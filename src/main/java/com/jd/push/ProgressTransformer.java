package com.jd.push;

import com.meltatix.base.JMSimpleActivity;
import com.meltatix.protocol.http.HttpFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import toast.ToastUtil2;

/**
 * Closes the screen's progress dialog when the request ends; a failed request shows its message
 * and ends quietly.
 */
public class ProgressTransformer<T> implements ObservableTransformer<T, T> {
    private final JMSimpleActivity activity;

    public ProgressTransformer(JMSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doFinally(activity::dismissProgressDialog)
                .onErrorResumeNext((Throwable e) -> {
                    if (e instanceof HttpFailException) {
                        ToastUtil2.show(activity, ((HttpFailException) e).getFailMessage());
                    }
                    return Observable.empty();
                });
    }
}
