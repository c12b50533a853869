package com.obdanor.process.dispatcher;

import android.content.Context;
import android.os.RemoteException;

import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a named call to the ProcessHandler registered for it in this process. A name that no
 * handler takes fails through the callback.
 */
public abstract class IpcDispatcher {
    private final Map<String, ProcessHandler> handlers = new HashMap<>();

    /** Registers the handler for every action it names. */
    protected void register(ProcessHandler handler) {
        for (String action : handler.getActions()) {
            handlers.put(action, handler);
        }
    }

    protected void register(ProcessHandler handler, String... actions) {
        for (String action : actions) {
            handlers.put(action, handler);
        }
    }

    public void dispatch(Context context, String name, String data, ProcessCallback callback) throws RemoteException {
        ProcessHandler handler;
        synchronized (handlers) {
            handler = handlers.get(name);
        }
        if (handler == null) {
            callback.onResult(false, "no handler for " + name);
            return;
        }
        handler.handleWithContext(context, name, data, callback);
    }
}
