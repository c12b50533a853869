package com.obdanor.process.dispatcher;

import com.obdanor.process.handler.DDChatHandler;
import com.obdanor.process.handler.MiniLifeHandler;

/**
 * The handlers of the main process, reached through IpcMainService from the other processes.
 */
public class IpcMainDispatcher extends IpcDispatcher {
    private static final IpcMainDispatcher INSTANCE = new IpcMainDispatcher();

    private IpcMainDispatcher() {
        register(new DDChatHandler());
        register(new MiniLifeHandler(), "syncMiniLife");
    }

    public static IpcMainDispatcher getInstance() {
        return INSTANCE;
    }
}
