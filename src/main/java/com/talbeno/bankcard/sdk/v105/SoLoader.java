package com.talbeno.bankcard.sdk.v105;

import android.content.Context;

/**
 * Loads one of the engine's native libraries and says whether it could.
 */
public class SoLoader {

    public interface LoadCallback {
        void success();

        void failure(Throwable throwable);
    }

    public static void load(Context context, String libraryName, LoadCallback callback) {
        try {
            System.loadLibrary(libraryName);
        } catch (Throwable e) {
            callback.failure(e);
            return;
        }
        callback.success();
    }
}
