package com.jm.dd.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imcore.tcp.core.auth.AuthResultBean;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imui.IMUi;
import com.jm.message.view.JmMsgStatusBar;
import com.meltatix.rxbus.RxBus2;
import com.obdanor.login.db.PinUserCache;

import java.io.Serializable;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * The app's sign-in to the chat server: each of the app's accounts is a waiter of the chat core,
 * signed in with its A2 (ServiceManager.loginAsA2v2, online). The core tells how a sign-in ended
 * on its "service.notify" broadcast (1024 signed in, 1124 already signed in, 1025 refused, 1095
 * the aid refused); the listener set before the sign-in hears it.
 * <p>
 * The IM SDK (IMUi, app "im.waiter") signs in too, with the main account: the account and A2 that
 * the chat core's host gives (DDHelper's user account listener: the app's current account). Its
 * result comes as the SDK's "auth_succeed"/"auth_failed" events; the IM listener set before hears
 * the next one.
 */
public class DDConnectCore {
    private static final String TAG = "DDConnectCore";
    private static final int STATE_ONLINE = 1;
    private static final String IM_APP = "im.waiter";

    private static volatile DDConnectCore sDefault;

    private volatile LoginStatusListener mLoginListener;
    private volatile LoginStatusListener mIMLoginListener;
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onServiceNotify(intent.getIntExtra("what", 0), intent.getSerializableExtra("obj1"));
        }
    };

    public static DDConnectCore getDefault() {
        if (sDefault == null) {
            synchronized (DDConnectCore.class) {
                if (sDefault == null) {
                    sDefault = new DDConnectCore();
                }
            }
        }
        return sDefault;
    }

    public void setLoginListener(LoginStatusListener listener) {
        mLoginListener = listener;
    }

    /** Whether the app's current account is signed in to the chat server. */
    public boolean isConnected() {
        return isConnected(PinUserCache.getInstance().getCurrentPinKey());
    }

    public boolean isConnected(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return false;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        return waiter != null && waiter.getState().isOnline();
    }

    /** Signs in every account the chat core holds (the app's accounts, added as waiters) that is not signed in yet. */
    public void loginAll() {
        List<String> pins = WaiterManager.getInstance().getAllPins();
        if (pins == null) {
            return;
        }
        for (String pin : pins) {
            if (!isConnected(pin)) {
                login(pin);
            }
        }
    }

    public void login(String pin) {
        login(pin, false);
    }

    /**
     * Signs one account in with the A2 the core's host gives for it; a sign-in the core refuses to
     * start (no pin, sign-in not allowed, already signing in) is told to the listener at once.
     */
    public void login(String pin, boolean isForceChangeStatus) {
        registerReceiver();
        WaiterManager.getInstance().addWaiter(pin);
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        String a2 = waiter == null ? "" : waiter.getA2();
        try {
            ServiceManager.getInstance().loginAsA2v2(pin, a2, STATE_ONLINE, null, isForceChangeStatus);
        } catch (Exception e) {
            LogUtils.e(TAG, "login " + pin + ": " + e.getMessage());
            LoginStatusListener listener = mLoginListener;
            if (listener != null) {
                listener.loginFailed(null, -1, e.getMessage());
            }
        }
    }

    public void setIMLoginListener(LoginStatusListener listener) {
        mIMLoginListener = listener;
    }

    /** Whether the main account is signed in to the IM SDK. */
    public boolean isIMConnected() {
        return isIMConnected(mainPin());
    }

    public boolean isIMConnected(String pin) {
        if (TextUtils.isEmpty(pin) || IMLogic.getInstance().getAccountManager() == null) {
            return false;
        }
        BaseUser user = (BaseUser) IMLogic.getInstance().getAccountManager()
                .getAccount(AccountUtils.assembleUserKey(pin, IM_APP));
        return user != null && BaseUserState.isOnline(user.getRealState());
    }

    /**
     * Signs the main account in to the IM SDK with the A2 the host gives for it; unless forced, an
     * account already signed in is left as it is. Without a main account, an A2 or a started SDK
     * nothing is sent.
     */
    public void loginIMWithMainAccount(boolean force) {
        String pin = mainPin();
        if (TextUtils.isEmpty(pin) || IMUi.getInstance().getIMOptions() == null || (!force && isIMConnected(pin))) {
            return;
        }
        IUserAccountListener host = hostAccounts();
        String a2 = host == null ? null : host.getA2(pin);
        if (TextUtils.isEmpty(a2)) {
            LogUtils.e(TAG, "loginIMWithMainAccount: no A2 for " + pin);
            return;
        }
        IMLogic.getInstance().removeMessageReceiver(mIMReceiver);
        IMLogic.getInstance().addMessageReceiver(mIMReceiver);
        IMUi.getInstance().cmd().loginByA2(pin, IM_APP, a2, STATE_ONLINE);
    }

    /** Shows the main account's chat state (online, hung up, offline) on the message tab's status bar. */
    public void notifyStateChanged() {
        String pin = mainPin();
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        int state = waiter == null ? 0 : waiter.getState().getState();
        JmMsgStatusBar.LoginStatus status = state == STATE_ONLINE ? JmMsgStatusBar.LoginStatus.STATUS_ONLINE
                : state == 3 ? JmMsgStatusBar.LoginStatus.STATUS_DND : JmMsgStatusBar.LoginStatus.STATUS_OFFLINE;
        // the event the message tab's status bar listens to (JmInterface.setStatusBarLogin's)
        RxBus2.getDefault().post(new JmMsgStatusBar.JmMsgStatusBarEntity(pin, status), "RXBUS_UPDATA_STATUSBAR_LOGIN");
    }

    private static IUserAccountListener hostAccounts() {
        return DDCoreToolkit.getCoreEngine() == null ? null : DDCoreToolkit.getCoreEngine().getUserAccountListener();
    }

    private static String mainPin() {
        IUserAccountListener host = hostAccounts();
        return host == null ? null : host.getUserPin();
    }

    private final IMessageReceiver mIMReceiver = new IMessageReceiver() {
        @Override
        public void onPacketReceived(ICoreContext core, @NonNull com.jd.sdk.imcore.tcp.protocol.BaseMessage packet,
                                     Bundle bundle) {
        }

        @Override
        public void onPacketSent(ICoreContext core, @NonNull com.jd.sdk.imcore.tcp.protocol.BaseMessage packet,
                                 Bundle bundle) {
        }

        @Override
        public void onEventNotify(ICoreContext core, String event, Bundle bundle) {
            boolean succeeded = "auth_succeed".equals(event);
            if (!succeeded && !"auth_failed".equals(event)) {
                return;
            }
            String pin = mainPin();
            if (TextUtils.isEmpty(pin) || bundle == null
                    || !AccountUtils.assembleUserKey(pin, IM_APP).equalsIgnoreCase(BundleUtils.getMyKey(bundle))) {
                return;
            }
            LoginStatusListener listener = mIMLoginListener;
            if (listener == null) {
                return;
            }
            mIMLoginListener = null;
            if (succeeded) {
                Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
                listener.loginSuccess(waiter == null ? null : waiter.getMyInfo());
            } else {
                Object data = BundleUtils.getData(bundle);
                AuthResultBean result = data instanceof AuthResultBean ? (AuthResultBean) data : null;
                listener.loginFailed(null, result == null ? -1 : result.getErrCode(),
                        result == null ? null : result.getErrMsg());
            }
        }
    };

    private synchronized void registerReceiver() {
        if (!mReceiverRegistered) {
            LocalBroadcastManager.getInstance(DDApp.getApplication())
                    .registerReceiver(mReceiver, new IntentFilter("service.notify"));
            mReceiverRegistered = true;
        }
    }

    private void onServiceNotify(int what, Serializable obj1) {
        LoginStatusListener listener = mLoginListener;
        if (listener == null) {
            return;
        }
        switch (what) {
            case 1024:
            case 1124:
                if (obj1 instanceof auth_result && ((auth_result) obj1).to != null) {
                    Waiter waiter = WaiterManager.getInstance().getWaiter(((auth_result) obj1).to.pin);
                    if (waiter != null) {
                        listener.loginSuccess(waiter.getMyInfo());
                    }
                }
                break;
            case 1025:
            case 1095: {
                int code = -1;
                String message = null;
                if (obj1 instanceof failure && ((failure) obj1).body != null) {
                    code = ((failure) obj1).body.code;
                    message = ((failure) obj1).body.msg;
                }
                listener.loginFailed(obj1 instanceof BaseMessage ? (BaseMessage) obj1 : null, code, message);
                break;
            }
            default:
                break;
        }
    }
}
