package com.obdanor.process.dispatcher;

import com.obdanor.process.handler.CacheClearHandler;
import com.obdanor.process.handler.LoginEventHandler;
import com.obdanor.process.handler.WxShareResultHandler;
import com.obdanor.process.ProcessLauncher;

/**
 * The handlers of the web process, reached through IpcWebService from the main process.
 */
public class IpcWebDispatcher extends IpcDispatcher {
    private static final IpcWebDispatcher INSTANCE = new IpcWebDispatcher();

    private IpcWebDispatcher() {
        register(new CacheClearHandler(), CacheClearHandler.ACTION_CLEAR_CACHE);
        register(new LoginEventHandler(), "loginsuccess", "CloseAllWebActivity");
        register(new WxShareResultHandler(), ProcessLauncher.ACTION_WX_SHARE_RESULT);
    }

    public static IpcWebDispatcher getInstance() {
        return INSTANCE;
    }
}
