/*
 * Receives connectivity-change broadcasts and notifies NetworkStateMonitor only when the network
 * type differs from the last one recorded. The constructor records the starting type, so a
 * broadcast soon after registration reports nothing unless the type has moved since construction.
 */
package com.meltatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltatix.utils.NetworkUtils;

import app.lifecycle.NetworkStateMonitor;

public class JMInternetStateObserver extends BroadcastReceiver {
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private int networkType;

    public JMInternetStateObserver(Context context) {
        networkType = NetworkUtils.getNetworkType(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (CONNECTIVITY_ACTION.equalsIgnoreCase(action)) {
            int currentType = NetworkUtils.getNetworkType(context);
            // An unchanged type sends nothing, even if the connected state reported by
            // isAnyNetworkConnected has changed.
            if (currentType != networkType) {
                networkType = currentType;
                NetworkStateMonitor.getInstance().notifyNetworkStateChanged(NetworkUtils.isAnyNetworkConnected(context), currentType);
            }

        }
    }
}
