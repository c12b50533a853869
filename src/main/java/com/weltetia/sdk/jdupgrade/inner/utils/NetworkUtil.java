/*
 * Answers connectivity questions through the system ConnectivityManager of UpgradeHost's context,
 * using the NetworkInfo API. Both public checks first require an active network that is connected
 * or connecting. isNetworkConnectedByType then also requires the Wi-Fi network to be connected or
 * connecting. A failed lookup becomes null and then false.
 */
package com.weltetia.sdk.jdupgrade.inner.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.weltetia.sdk.jdupgrade.inner.UpgradeHost;

/**
 * 网络相关的工具类
 */
public class NetworkUtil {
    /**
     * 获取ConnectivityManager管理类
     *
     * @return ConnectivityManager
     */
    static ConnectivityManager getConnectivityManager() {
        ConnectivityManager cm = null;
        try {
            // A null context or a service lookup failure is caught here and leaves cm null.
            cm = (ConnectivityManager) UpgradeHost.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return cm;
    }

    /**
     * 获取网络连接信息
     *
     * @param cm 连接管理类
     * @return 连接信息
     */
    static NetworkInfo getActiveNetworkInfo(ConnectivityManager cm) {
        if (cm == null) {
            return null;
        }
        try {
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断网络环境是否可用
     *
     * @return 网络环境是否可用，true：上网，false：不能上网
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = NetworkUtil.getConnectivityManager();
        NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo(cm);
        // A null manager or null info gives false, so callers never see an exception.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * 是否通过WiFi连接到网络
     *
     * @return true：WiFi已连接或正在连接，false：其他情况
     */
    public static boolean isNetworkConnectedByType() {
        ConnectivityManager cm = NetworkUtil.getConnectivityManager();
        NetworkInfo activeInfo = NetworkUtil.getActiveNetworkInfo(cm);
        // An active network can only be found with a non-null manager, so cm is safe to use past
        // this point.
        if ((activeInfo == null) || (!activeInfo.isConnectedOrConnecting())) return false;
        State mobile = null;
        NetworkInfo mobInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobInfo != null) {
            mobile = mobInfo.getState();
        }
        State wifi = null;
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            wifi = wifiInfo.getState();
        }
        // Only the Wi-Fi state decides the result. Example: an active mobile link with Wi-Fi
        // disconnected gives false, while Wi-Fi CONNECTING gives true.
        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            return true;
        }
        return false;
    }
}
