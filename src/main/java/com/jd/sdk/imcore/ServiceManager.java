package com.jd.sdk.imcore;

import android.os.Bundle;
import android.os.Message;

import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.auth.PendingUser;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * The commands that reach the core's handler (WorkBenchCenter): what 1 logs an account in, 7
 * passes an event on to the processor, 10 logs the known accounts in again.
 */
public class ServiceManager {

    private static final String TAG = "ServiceManager";

    static final int COMMAND_LOGIN = 1;
    static final int COMMAND_EVENT_NOTIFY = 7;
    static final int COMMAND_AUTO_LOGIN = 10;

    private final ICoreContext mCoreContext;

    public ServiceManager(ICoreContext coreContext) {
        mCoreContext = coreContext;
    }

    /** Logs the account in with the aid of an earlier sign-in, at the given presence. */
    public void loginByAid(BaseUser user, String aid, int presence) {
        if (user == null) {
            LogUtils2.error(TAG, "loginByAid: no account");
            return;
        }
        PendingUser pendingUser = new PendingUser();
        pendingUser.pin = user.getPin();
        pendingUser.app = user.getAppId();
        pendingUser.aid = aid;
        pendingUser.presence = presence;
        mCoreContext.sendHandlerMessage(Message.obtain(null, COMMAND_LOGIN, pendingUser));
    }

    public void autoLogin(boolean forceLogin) {
        mCoreContext.sendHandlerMessage(Message.obtain(null, COMMAND_AUTO_LOGIN, forceLogin));
    }

    public void sendEventNotify(String event, Bundle bundle) {
        Message message = Message.obtain(null, COMMAND_EVENT_NOTIFY, event);
        if (bundle != null) {
            message.setData(bundle);
        }
        mCoreContext.sendHandlerMessage(message);
    }
}
