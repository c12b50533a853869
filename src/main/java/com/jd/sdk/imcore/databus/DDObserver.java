package com.jd.sdk.imcore.databus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * An observer of one bus channel that may skip the value the channel already held when it was
 * made (a sticky value from an earlier page), and hands every later value to its callback.
 */
public class DDObserver<T> implements Observer<T> {
    private final Observer<T> mCallback;
    private boolean mSkipNext;

    public DDObserver(LiveData<T> liveData, boolean ignoreSticky, Observer<T> callback) {
        mCallback = callback;
        mSkipNext = ignoreSticky && liveData != null && liveData.getValue() != null;
    }

    @Override
    public void onChanged(T t) {
        if (mSkipNext) {
            mSkipNext = false;
            return;
        }
        if (mCallback != null) {
            mCallback.onChanged(t);
        }
    }
}
