package com.obdanor.process;

import android.content.Context;
import android.os.RemoteException;

/**
 * Handles named calls that reach this process through an IpcDispatcher. A handler overrides the
 * form it needs: handleWithContext gets the caller's context, handle and handleMessage only the
 * action, its data and the callback.
 */
public interface ProcessHandler {

    /** The actions this handler takes, for handlers that name their own. */
    default String[] getActions() {
        return new String[0];
    }

    default void handleWithContext(Context context, String action, String data, ProcessCallback callback) throws RemoteException {
        handle(action, data, callback);
    }

    default void handle(String action, String data, ProcessCallback callback) throws RemoteException {
        handleMessage(action, data, callback);
    }

    default void handleMessage(String event, String data, ProcessCallback callback) throws RemoteException {
    }
}
