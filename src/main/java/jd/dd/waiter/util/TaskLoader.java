/*
 * Adapts a Callable to an AsyncTaskLoader that runs it on a worker thread and caches the result.
 * onStartLoading delivers a cached non-null result at once or forces a new load. onReset drops the
 * cache, and a null result is recomputed on every start.
 */
package jd.dd.waiter.util;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.concurrent.Callable;

public class TaskLoader<T> extends AsyncTaskLoader<T> {
    private T mResult;
    private Callable<? extends T> mCallable;

    public TaskLoader(Context context, Callable<? extends T> callable) {
        super(context);
        mCallable = callable;
    }

    @Override
    public T loadInBackground() {
        // With a null callable, the previously cached result is returned unchanged.
        if (mCallable != null) {
            try {
                // An exception is printed and gives a null result, not the earlier one.
                mResult = mCallable.call();
            } catch (Exception e) {
                e.printStackTrace();
                mResult = null;
            }
        }
        return mResult;
    }

    @Override
    protected void onReset() {
        super.onReset();
        mResult = null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        if (mResult == null) {
            forceLoad();
        } else {
            deliverResult(mResult);
        }
    }
}
