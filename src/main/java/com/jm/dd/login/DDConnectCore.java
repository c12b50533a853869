package com.jm.dd.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obdanor.login.db.PinUserCache;

import java.io.Serializable;
import java.util.List;

import jd.dd.DDApp;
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
 */
public class DDConnectCore {
    private static final String TAG = "DDConnectCore";
    private static final int STATE_ONLINE = 1;

    private static volatile DDConnectCore sDefault;

    private volatile LoginStatusListener mLoginListener;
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
