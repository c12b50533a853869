package com.branorio.sdk.thread;

import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * The loopers the SDK's handlers run on.
 */
public final class LooperUtil {

    private LooperUtil() {
    }

    @NonNull
    public static Looper getMainLooper() {
        return Looper.getMainLooper();
    }
}
