/*
 * Gives core TCP components one place to reach the Android context, a message handler and the
 * connection panel, account manager, config center, core model and service manager. The handler
 * can take a Message, a bare what code, or a delayed Message. AuthSubTask and ConnectSubTask read
 * their collaborators from it in their constructors.
 */
package com.jd.sdk.imcore.tcp.core;

import android.content.Context;
import android.os.Message;

import com.jd.sdk.imcore.ServiceManager;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.tcp.core.connection.ConnectionPanel;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;

public interface ICoreContext {
    Context getContext();

    void sendHandlerMessage(Message message);

    void sendHandlerMessage(int what);

    void sendHandlerMessageDelayed(Message message, long delayMs);


    ConnectionPanel getConnectionPanel();

    AccountManager getAccountManager();

    ConfigCenter getConfigCenter();

    AbstractCoreModel getCoreModel();

    ServiceManager getServiceManager();

}
