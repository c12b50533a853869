package com.jd.jmworkstation.manager.listener;

import android.content.Context;

/**
 * Told by JMInternetStateObserver when the network type changes (a NetworkUtils type constant).
 */
public interface NetworkChangeListener {
    void onNetworkChanged(Context context, int networkType);
}
