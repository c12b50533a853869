package com.obdanor.process.dispatcher;

import com.obdanor.process.handler.CacheClearHandler;
import com.obdanor.process.handler.LoginEventHandler;

/**
 * The handlers of the web process, reached through IpcWebService from the main process.
 */
public class IpcWebDispatcher extends IpcDispatcher {
    private static final IpcWebDispatcher INSTANCE = new IpcWebDispatcher();

    private IpcWebDispatcher() {
        register(new CacheClearHandler(), CacheClearHandler.ACTION_CLEAR_CACHE);
        register(new LoginEventHandler(), "loginsuccess", "CloseAllWebActivity");
    }

    public static IpcWebDispatcher getInstance() {
        return INSTANCE;
    }
}
