package com.obdanor.process.dispatcher;

import com.obdanor.process.handler.DDChatHandler;
import com.obdanor.process.handler.DDPinHandler;
import com.obdanor.process.handler.LanguageSelectHandler;
import com.obdanor.process.handler.MiniLifeHandler;
import com.obdanor.process.handler.ProcessActionHandler;
import com.obdanor.process.handler.QuickEntryHandler;
import com.obdanor.process.handler.RecentPluginsHandler;
import com.obdanor.process.handler.SharedPreferencesHandler;

/**
 * The handlers of the main process, reached through IpcMainService from the other processes.
 */
public class IpcMainDispatcher extends IpcDispatcher {
    private static final IpcMainDispatcher INSTANCE = new IpcMainDispatcher();

    private IpcMainDispatcher() {
        register(new DDChatHandler());
        register(new MiniLifeHandler(), "syncMiniLife");
        register(new ProcessActionHandler());
        register(new QuickEntryHandler(), "setQuickEntry");
        register(new LanguageSelectHandler(), LanguageSelectHandler.ACTION_SELECT_LANGUAGE);
        register(new SharedPreferencesHandler(), "putSpValue", "getSpValue");
        register(new RecentPluginsHandler(), "getRecentPlugins");
        register(new DDPinHandler(), "queryCurrentPin", "queryCustomerPin", "sendDDMsg");
    }

    public static IpcMainDispatcher getInstance() {
        return INSTANCE;
    }
}
