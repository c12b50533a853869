/*
 * Decorator for a download callback that forwards every event to the wrapped callback given at
 * construction. onError, onPause, onProgress and onSuccess are handed to ThreadUtils2's shared
 * executor, so they return at once and the target runs them later, while onStart reaches the
 * target before returning.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import androidx.annotation.NonNull;

import com.jd.sdk.libbase.utils.thread.ThreadUtils2;
import com.jd.taronative.api.interfaces.network.INetWorkRequest;

import java.io.File;
import java.util.HashMap;

public class TNDownloadCallback implements INetWorkRequest.DownloadCallBack {
    @NonNull
    private final INetWorkRequest.DownloadCallBack targetCallback;

    public TNDownloadCallback(@NonNull INetWorkRequest.DownloadCallBack callBack) {
        targetCallback = callBack;
    }

    @Override
    public void onError(final INetWorkRequest.ErrorResponse errorResponse, final HashMap<String, String> headers) {
        // The arguments are captured as final so the lambda can still deliver them after this
        // method has returned.
        ThreadUtils2.getInstance().execute(() -> targetCallback.onError(errorResponse, headers));
    }

    @Override
    public void onPause() {
        ThreadUtils2.getInstance().execute(targetCallback::onPause);
    }

    @Override
    public void onProgress(final int curBytes, final int totalBytes) {
        ThreadUtils2.getInstance().execute(() -> targetCallback.onProgress(curBytes, totalBytes));
    }

    @Override
    public void onStart() {
        targetCallback.onStart(); // called directly on the caller's thread
    }

    @Override
    public void onSuccess(final File file, final HashMap<String, String> responseHeaders) {
        ThreadUtils2.getInstance().execute(() -> targetCallback.onSuccess(file, responseHeaders));
    }
}
