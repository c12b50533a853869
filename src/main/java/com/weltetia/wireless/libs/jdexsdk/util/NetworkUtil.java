/*
 * Reports the active network as "wifi", "mobile" or "UNKNOW" from one cached ConnectivityManager.
 * getNetworkType first requires some network in the CONNECTED state, then checks Wi-Fi before
 * mobile. isWifi is a comparison on that result.
 */
package com.weltetia.wireless.libs.jdexsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关的工具类
 *
 */
public class NetworkUtil {
    /**
     * Cached after the first successful lookup, so later calls ignore the context they are given.
     */
    private static volatile ConnectivityManager connectivityManager;

    /**
     * Double-checked locking on the volatile field; if getSystemService throws, the field stays
     * null and the next call tries again.
     */
    private static ConnectivityManager getConnectivityManager(Context ctx) {
        if (connectivityManager == null) {
            synchronized (NetworkUtil.class) {
                if (connectivityManager == null) {
                    try {
                        connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                    } catch (Throwable ex) {
                        // ignore
                    }
                }
            }
        }
        return connectivityManager;
    }

    /**
     * 获取当前网络类型
     *
     * @param context 上下文
     * @return "wifi"、"mobile" 或 "UNKNOW"
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        if (cm == null) {
            return "UNKNOW";
        }

        // Some network must be CONNECTED before CONNECTING states below are considered.
        if (!hasConnectedNetwork(cm)) {
            return "UNKNOW";
        }

        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;
        try {
            // A null NetworkInfo makes getState throw, and the catch leaves the state null.
            mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        } catch (Throwable ignored) {
        }
        try {
            wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        } catch (Throwable ignored) {
        }
        // Wi-Fi wins even when only connecting: Wi-Fi CONNECTING with mobile CONNECTED returns
        // "wifi".
        if (wifiState != null && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)) {
            return "wifi";
        } else if (mobileState != null
                && (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING)) {
            return "mobile";
        }
        return "UNKNOW";
    }

    /**
     * 判断是否是WIFI 网络
     *
     * @param context 上下文
     * @return WIFI 返回 true ; 如果不是 WIFI 返回 false
     */
    public static boolean isWifi(final Context context) {
        return "wifi".equals(getNetworkType(context));
    }

    /**
     * Returns true on the first network whose state is CONNECTED; a failure to read the list or a
     * state counts as not connected.
     */
    private static boolean hasConnectedNetwork(ConnectivityManager cm) {

        NetworkInfo[] nets = null;
        try {
            nets = cm.getAllNetworkInfo();
        } catch (Throwable ignored) {
        }

        if (nets != null) {
            for (NetworkInfo netWorkInfo : nets) {
                boolean isConnect = false;
                try {
                    isConnect = (netWorkInfo.getState() == NetworkInfo.State.CONNECTED);
                } catch (Throwable ignored) {
                }
                if (isConnect) {
                    return true;
                }
            }
        }
        return false;
    }

}
