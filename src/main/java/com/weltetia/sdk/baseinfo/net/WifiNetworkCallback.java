/*
 * Keeps the owner's cached Wi-Fi details current. Whenever the system reports new capabilities for
 * a network, the callback reads that network's transport info and stores it in the owner's
 * wifiInfo field when it is a WifiInfo.
 */
package com.weltetia.sdk.baseinfo.net;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;

import com.jd.android.sdk.coreinfo.util.Logger;

/**
 * 监听 wlan 状态
 *
 */
public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkStateMonitor owner;

    /**
     * @param owner 接收最新 WifiInfo 的对象
     */
    public WifiNetworkCallback(NetworkStateMonitor owner) {
        this.owner = owner;
    }

    /**
     * WIFI 变化
     */
    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        TransportInfo transportInfo = networkCapabilities.getTransportInfo();
        if (Logger.D) {
            Logger.d("BaseInfo.Network", "onCapabilitiesChanged TransportInfo:" + transportInfo);
        }
        // A null value or a non-Wi-Fi transport info fails this instanceof check, so updates from
        // other transports leave the previously stored value in place.
        if (transportInfo instanceof WifiInfo) {
            owner.wifiInfo = ((WifiInfo) transportInfo);
        }
    }
}
