package com.jd.sdk.imui.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A handler on the given looper that hands its messages to a callback: this object, owned by its
 * caller, holds the callback, while the messages target an inner handler that holds it weakly, so
 * that a pending message keeps no screen alive; once the callback is gone, messages are dropped.
 */
public class WeakHandler {

    private final Handler.Callback mCallback;
    private final Handler mExec;

    public WeakHandler(@NonNull Looper looper, Handler.Callback callback) {
        mCallback = callback;
        WeakReference<Handler.Callback> weak = new WeakReference<>(callback);
        mExec = new Handler(looper, msg -> {
            Handler.Callback held = weak.get();
            return held != null && held.handleMessage(msg);
        });
    }

    public final boolean sendMessage(@NonNull Message msg) {
        return mExec.sendMessage(msg);
    }
}
