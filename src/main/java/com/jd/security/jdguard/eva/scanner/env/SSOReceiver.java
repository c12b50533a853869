/*
 * Listens for a login broadcast and turns its integer "type" extra into calls on an SsoCallback.
 * getInstance gives one instance per process. register and unregister use a flag, so repeated
 * calls in the same state do nothing. Only ACTION_LOGIN_IN is added to the filter, so this
 * receiver does not receive broadcasts for the other action constants.
 */
package com.jd.security.jdguard.eva.scanner.env;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import evaapi.SsoCallback;

public class SSOReceiver extends BroadcastReceiver {

    /**
     * The "type" extra is 0 for success, 1 for failure and 2 for cancel.
     */
    public static final int LOGIN_TYPE_SUCCESS = 0;

    public static final int LOGIN_TYPE_FAILED = 1;

    public static final int LOGIN_TYPE_CANCELED = 2;
    public static final String ACTION_LOGIN_IN = "com.weltetia.action.user.login.in";
    public static final String ACTION_LOGIN_OUT = "com.weltetia.action.user.login.out";
    public static final String ACTION_ACTIVITY_FINISH = "com.weltetia.action.user.activity.finish";
    public static final String ACTION_ACTIVITY_START = "com.weltetia.action.user.activity.start";
    public static final String ACTION_READY_SWITCH_LOGIN = "com.weltetia.action.user.ready.switch.login";
    private static volatile SSOReceiver instance = null;
    private AtomicBoolean registered = new AtomicBoolean(false);

    private SsoCallback callback = null;

    /**
     * Double-checked locking on a volatile field. The callback comes only from the first call;
     * later calls return the same instance and ignore their argument.
     */
    public static SSOReceiver getInstance(SsoCallback sso) {
        if (instance == null) {
            synchronized (SSOReceiver.class) {
                if (instance == null) {
                    instance = new SSOReceiver(sso);
                }
            }
        }
        return instance;
    }

    private SSOReceiver(SsoCallback sso) {
        this.callback = sso;
    }

    public void register(Context context) {
        if (context ==null) {
            return;
        }
        // compareAndSet allows a single registration until unregister resets the flag.
        if (registered.compareAndSet(false, true)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_LOGIN_IN);
            // On Android 13 and later the receiver is registered as not exported, so broadcasts
            // sent by other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
        }
    }

    public void unregister(Context context) {
        if (context == null) {
            return;
        }
        // Calls unregisterReceiver only while registered, because Android throws
        // IllegalArgumentException for a receiver that is not registered.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case ACTION_LOGIN_IN :
                Bundle extra = intent.getExtras();
                if (extra == null) {
                    return;
                }
                // A missing "type" defaults to -1, which matches no branch, so no callback runs.
                // For example, type 2 calls onLoginCanceled.
                int type = extra.getInt("type", -1);
                if (type == LOGIN_TYPE_FAILED) {
                    callback.onLoginFailed();
                } else if (type == LOGIN_TYPE_SUCCESS) {
                    callback.onLoginSuccess();
                } else if (type == LOGIN_TYPE_CANCELED) {
                    callback.onLoginCanceled();
                }
                break;
            default:
                break;
        }
    }
}
