/*
 * Reads the device's connectivity state through the application context's ConnectivityManager and
 * TelephonyManager. getActiveNetworkInfo feeds getNetworkType, which maps the active network's
 * type and subtype to one of the NETWORK_* codes. getNetworkTypeName turns that code into a short
 * label. The other methods report whether the active network or any network is connected, whether
 * the active network is Wi-Fi, the carrier name and the app's launcher label. Most lookups catch
 * their exceptions and fall back to false, null or an unknown code instead of throwing.
 */
package com.meltatix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import logging2.LogFacade;

public class NetworkUtils {
    private static String TAG = "Net";

    public static final int WIFI_TYPE = 1;

    public static final int NETWORK_TYPE_CODE_2 = 2;

    public static final int MOBILE_TYPE = 0;
    /**
     * Codes returned by getNetworkType: 2 to 5 are mobile generations, 9 is a network that is
     * available but not classified, and -1 means no usable active network.
     */
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_UNKNOWN = 9;
    public static final int NETWORK_NONE = -1;

    /**
     * These equal TelephonyManager.NETWORK_TYPE_GSM, NETWORK_TYPE_TD_SCDMA and NETWORK_TYPE_IWLAN,
     * written here as literals.
     */
    private static final int SUBTYPE_GSM = 16;
    private static final int SUBTYPE_TD_SCDMA = 17;
    private static final int SUBTYPE_IWLAN = 18;

    /**
     * 判断网络
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;

        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The catch also absorbs
            // a null manager, so any failure gives false.
            NetworkInfo info = ((ConnectivityManager)context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
            if (info != null) {
                connected = info.isConnected();
            }
        } catch (Exception e) {
            LogFacade.fine("NetWorkUtils", e.toString());
        }

        return connected;
    }

    /**
     * Returns null when there is no manager, no active network, or when the query throws a
     * RuntimeException.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo info = null;
        ConnectivityManager manager = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
        if (manager != null) {
            try {
                info = manager.getActiveNetworkInfo();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    public static int getNetworkType(Context context) {
        // The code starts as UNKNOWN. It becomes NONE only when there is no active network or the
        // active network is unavailable. A type other than Wi-Fi or mobile, such as Ethernet,
        // stays UNKNOWN.
        int networkType = NETWORK_UNKNOWN;
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isAvailable()) {
            // 1 is ConnectivityManager.TYPE_WIFI; 0, checked below, is TYPE_MOBILE.
            if (info.getType() == 1) {
                networkType = NETWORK_WIFI;
            } else {
                String subtypeName;
                if (info.getType() == 0) {
                    // Example: an LTE subtype gives 4G. IWLAN is also counted as 4G, and GSM as
                    // 2G.
                    switch(info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case SUBTYPE_GSM:
                        networkType = NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case SUBTYPE_TD_SCDMA:
                        networkType = NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case SUBTYPE_IWLAN:
                        networkType = NETWORK_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        networkType = NETWORK_5G;
                        break;
                    default:
                        // Fallback by subtype name: a mobile network reporting "WCDMA" under an
                        // unlisted subtype code becomes 3G, while any other name leaves UNKNOWN.
                        subtypeName = info.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            networkType = NETWORK_3G;
                        }
                    }
                }
            }
        } else {
            networkType = NETWORK_NONE;
        }

        return networkType;
    }

    public static String getNetworkTypeName(Context context) {
        // NONE, UNKNOWN and any code outside the switch all produce "unknown".
        String result = "unknown";
        int type = getNetworkType(context);
        if (type != NETWORK_WIFI) {
            switch (type) {
                case NETWORK_2G: {
                    result = "2g";
                    break;
                }
                case NETWORK_3G: {
                    result = "3g";
                    break;
                }
                case NETWORK_4G: {
                    result = "4g";
                    break;
                }
                case NETWORK_5G: {
                    result = "5g";
                    break;
                }
            }
        } else {
            result = "wifi";
        }
        return result;
    }
    /**
     * 获取网络运营商
     */
    public static String getOperatorName(Context context) {
        String operatorName = null;
        // "phone" is Context.TELEPHONY_SERVICE. The result is null when no TelephonyManager is
        // returned.
        TelephonyManager telephonyManager = (TelephonyManager)context.getApplicationContext().getSystemService("phone");
        if (telephonyManager != null) {
            operatorName = telephonyManager.getNetworkOperatorName();
        }

        return operatorName;
    }

    /**
     * Returns 1 when Wi-Fi is connected or connecting, otherwise 2 when mobile is, otherwise 0.
     * Wi-Fi takes precedence when both are up.
     */
    private static int getConnectedNetworkType(ConnectivityManager manager) {
        NetworkInfo.State mobileState = null;
        NetworkInfo.State wifiState = null;

        int result;
        try {
            // If getNetworkInfo returns null, the exception is caught and the state stays null,
            // which counts as not connected.
            mobileState = manager.getNetworkInfo(0).getState();
        } catch (Throwable e) {
            LogFacade.fine("NetWorkUtils", e.toString());
        }

        try {
            wifiState = manager.getNetworkInfo(1).getState();
        } catch (Throwable e) {
            LogFacade.fine("NetWorkUtils", e.toString());
        }

        if (wifiState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTING) {
            if (mobileState != NetworkInfo.State.CONNECTED && mobileState != NetworkInfo.State.CONNECTING) {
                result = 0;
            } else {
                result = 2;
            }
        } else {
            result = 1;
        }

        return result;
    }

    /**
     * Unlike isNetworkConnected, this scans every network the manager knows of, not only the
     * active one.
     */
    public static boolean isAnyNetworkConnected(Context context) {
        boolean connected = false;
        ConnectivityManager manager = null;
        NetworkInfo[] infos = null;

        try {
            manager = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
        } catch (Exception e) {
            LogFacade.fine(TAG, e.toString());
        }

        try {
            // If the manager lookup failed, manager is null and the catch here absorbs the
            // resulting exception, so the method returns false.
            infos = manager.getAllNetworkInfo();
        } catch (Throwable e) {
            LogFacade.fine(TAG, e.toString());
        }

        if (infos != null) {
            NetworkInfo[] allInfos = infos;
            int length = infos.length;

            for(int i = 0; i < length; ++i) {
                NetworkInfo info = allInfos[i];

                // Each entry is checked in its own try block, so one failing entry does not end
                // the scan; the loop stops at the first connected network.
                try {
                    if (info.isConnected()) {
                        connected = true;
                        break;
                    }
                } catch (Throwable e) {
                    LogFacade.fine(TAG, e.toString());
                }
            }
        }

        return connected;
    }

    public static boolean isWifiConnected(Context context){
        ConnectivityManager manager = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no manager or no active network; otherwise true only for
        // TYPE_WIFI.
        return manager != null &&
                manager.getActiveNetworkInfo() != null &&
                manager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The app's name as the launcher shows it (its application label). */
    public static String getAppName() {
        // Requires ApplicationHolder to hold an application already; a null context here would
        // throw.
        Context context = com.meltatix.application.ApplicationHolder.getApplication();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
