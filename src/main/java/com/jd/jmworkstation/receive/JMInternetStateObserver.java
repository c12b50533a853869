/*
 * Watches connectivity broadcasts and calls the listener only when the network type differs from
 * the one last seen.
 */
package com.jd.jmworkstation.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jd.jmworkstation.manager.listener.NetworkChangeListener;
import com.meltatix.utils.NetworkUtils;

/**
 * <p>
 * 功能描述 : 监听网络变化，并像外部抛出一个回调方法
 */

public class JMInternetStateObserver extends BroadcastReceiver {
    /**
     * Holds -1 only until the constructor reads the current type.
     */
    private int lastNetworkType = -1;
    private NetworkChangeListener listener;

    public JMInternetStateObserver(Context context, NetworkChangeListener listener) {
        this.listener = listener;
        // Seeding from the current state keeps the first broadcast from firing when nothing has
        // changed.
        lastNetworkType = NetworkUtils.getNetworkType(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int networkType = NetworkUtils.getNetworkType(context);
            if (networkType != lastNetworkType) {
                // Updated before the callback, so the listener sees each change once.
                lastNetworkType = networkType;
                if (listener != null) {
                    listener.onNetworkChanged(context, networkType);
                }
            }
        }
    }
}
