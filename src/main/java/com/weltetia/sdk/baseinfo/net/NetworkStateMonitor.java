package com.weltetia.sdk.baseinfo.net;

import android.net.wifi.WifiInfo;

/**
 * Keeps the latest WifiInfo that WifiNetworkCallback receives.
 */
public class NetworkStateMonitor {

    public volatile WifiInfo wifiInfo;
}
