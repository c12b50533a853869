/*
 * Classifies the current connection as "wifi", "mobile" or "UNKNOWN" via the system
 * ConnectivityManager, storing each result in the public networkType field. The manager is fetched
 * lazily once; detection first requires some network to be CONNECTED, then checks Wi-Fi before
 * mobile, so a device with both reports "wifi". Each platform call sits in its own try block, so
 * failures turn into "UNKNOWN" instead of exceptions.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Volatile so a thread reading it non-null in the double-checked init below also sees the
     * finished instance.
     */
    private static volatile ConnectivityManager connectivityManager;
    /**
     * Empty until detectNetworkType first runs, then its latest result.
     */
    public static String networkType = "";

    /**
     * 获取ConnectivityManager
     *
     * @return ConnectivityManager
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        if (connectivityManager == null) {
            synchronized (NetworkUtils.class) {
                if (connectivityManager == null) {
                    try {
                        // If this throws or returns null the field stays null, and the next call
                        // tries again.
                        connectivityManager = (ConnectivityManager) context
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                    } catch (Throwable e) {
                    }
                }
            }
        }
        return connectivityManager;
    }

    /**
     * @return 只要其中一个网卡数据状态是已连接，即返回true
     */
    private static boolean isAnyNetworkConnected(ConnectivityManager connectivityManager) {
        boolean hasConnected = false;
        NetworkInfo[] infos = null;
        try {
            infos = connectivityManager.getAllNetworkInfo();
        } catch (Throwable e) {
        }
        if (infos != null) {
            for (NetworkInfo info : infos) {
                boolean isConnected = false;
                // An entry whose state cannot be read is skipped rather than ending the scan.
                try {
                    isConnected = info.getState() == NetworkInfo.State.CONNECTED;
                } catch (Throwable e) {
                    isConnected = false;
                    continue;
                }
                if (isConnected) {
                    hasConnected = true;
                    break;
                }
            }
        }
        return hasConnected;
    }

    /**
     * 获取当前的网络状态
     *
     * @return 如果没有网络，则返回"UNKNOWN"; 如果有网络，且wifi连接或正在连接，则返回"wifi"； 如果有网络，且是移动网络，则返回"mobile"
     */
    private static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (connectivityManager == null) {
            return "UNKNOWN";
        }
        if (!isAnyNetworkConnected(connectivityManager)) {
            return "UNKNOWN";
        }
        NetworkInfo.State stateMobile = null;
        try {
            // getNetworkInfo can give null for an absent network type; the resulting exception is
            // caught and the state stays null.
            stateMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        } catch (Throwable e) {
        }
        NetworkInfo.State stateWifi = null;
        try {
            stateWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        } catch (Throwable e) {
        }
        // CONNECTING is enough here; e.g. mobile CONNECTED plus Wi-Fi CONNECTING returns "wifi".
        if ((stateWifi == NetworkInfo.State.CONNECTED) || (stateWifi == NetworkInfo.State.CONNECTING)) {
            return "wifi";
        }
        if ((stateMobile == NetworkInfo.State.CONNECTED) || (stateMobile == NetworkInfo.State.CONNECTING)) {
            return "mobile";
        }

        return "UNKNOWN";
    }

    /**
     * 获取当前的网络状态并缓存到networkType
     * @return "wifi"、"mobile" 或 "UNKNOWN"
     */
    public static String detectNetworkType(Context context) {
        return networkType = getNetworkType(context);
    }
}
