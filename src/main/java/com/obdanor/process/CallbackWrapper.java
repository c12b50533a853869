package com.obdanor.process;

import android.os.RemoteException;

/**
 * Hands a handler's result (ProcessCallback) on to the calling process's IpcCallback.
 */
public class CallbackWrapper implements ProcessCallback {
    private final IpcCallback callback;

    public CallbackWrapper(IpcCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, String message) throws RemoteException {
        if (callback != null) {
            callback.onResult(success, message);
        }
    }
}
