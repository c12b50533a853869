/*
 * Sorts the device's connection into wifi, mobile (split into 2g, 3g or 4g), wired ethernet or
 * unknown, and reports whether any network is usable. getNetworkStatus builds a NetworkStatus from
 * the code chosen by getNetworkTypeCode plus the active network's extra info. resolveNetworkType
 * and isWifiOrEnterNet then read its type field. Most system calls sit inside catch blocks, so a
 * missing service or permission leads to "no network" or "UNKNOW" instead of an exception.
 */
package com.weltetia.sdk.jdhttpdns.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * resolveNetworkType returns string literals equal to these constants' values.
     */
    public static final String netType2g = "2g";
    public static final String netType3g = "3g";
    public static final String netType4g = "4g";
    public static final String netTypeEnterNet = "enterNet";
    public static final String netTypeWifi = "wifi";

    /**
     * A null manager and a thrown error both give null, so callers must null-check the result.
     */
    public static NetworkInfo getActiveInfo(ConnectivityManager manager) {
        if (manager == null) {
            return null;
        } else {
            NetworkInfo info = null;

            try {
                info = manager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return info;
        }
    }

    /**
     * A null info throws inside the try and leaves the empty default. The platform itself may
     * still return null extra info.
     */
    private static String getExtraInfo(NetworkInfo info) {
        String extra = "";

        try {
            extra = info.getExtraInfo();
        } catch (Throwable e) {
        }

        return extra;
    }

    /**
     * Without a ConnectivityManager or any CONNECTED network, this returns a status built with no
     * arguments and skips the type probing.
     */
    private static NetworkStatus getNetworkStatus(Context context) {
        NetworkStatus status = new NetworkStatus();
        ConnectivityManager manager = null;

        try {
            manager = (ConnectivityManager)context.getSystemService("connectivity");
        } catch (Throwable e) {
        }

        if (manager == null) {
            return status;
        } else if (!hasConnectedNetwork(manager)) {
            return status;
        } else {
            int typeCode = getNetworkTypeCode(manager);
            NetworkInfo info = null;

            try {
                info = manager.getActiveNetworkInfo();
            } catch (Throwable e) {
            }

            status = new NetworkStatus(typeCode, getExtraInfo(info), context);
            return status;
        }
    }

    public static String getNetworkTypeName(Context context) {
        return resolveNetworkType(context);
    }

    private static String resolveNetworkType(Context context) {
        try {
            NetworkStatus status = getNetworkStatus(context);
            // 1, 2 and 3 are the codes getNetworkTypeCode produces for wifi, mobile and ethernet.
            if (status.type == 1) {
                return "wifi";
            }

            if (status.type == 2) {
                TelephonyManager telephonyManager = null;

                try {
                    telephonyManager = (TelephonyManager)context.getSystemService("phone");
                } catch (Throwable e) {
                }

                // Without a TelephonyManager the mobile case falls through to "UNKNOW".
                if (telephonyManager != null) {
                    int networkType = telephonyManager.getNetworkType();
                    // TelephonyManager subtypes 1, 2 and 4 are GPRS, EDGE and CDMA, and 13 is LTE.
                    // Every other subtype, including unknown, is reported as 3g.
                    if (4 == networkType || 1 == networkType || 2 == networkType) {
                        return "2g";
                    }

                    if (13 == networkType) {
                        return "4g";
                    }

                    return "3g";
                }
            } else if (status.type == 3) {
                return "enterNet";
            }
        } catch (Throwable e) {
        }

        return "UNKNOW";
    }

    /**
     * Wifi takes priority (1), then mobile (2), then ethernet (3); otherwise the result is 0.
     * CONNECTING counts as up, so wifi CONNECTING with mobile CONNECTED still returns 1.
     */
    private static int getNetworkTypeCode(ConnectivityManager manager) {
        int typeCode = 0;
        NetworkInfo.State mobileState = null;

        try {
            // 0, 1 and 9 are ConnectivityManager's TYPE_MOBILE, TYPE_WIFI and TYPE_ETHERNET. On a
            // device without one of them, the null info throws, the catch swallows it and the
            // state stays null, which counts as down.
            mobileState = manager.getNetworkInfo(0).getState();
        } catch (Throwable e) {
        }

        NetworkInfo.State wifiState = null;

        try {
            wifiState = manager.getNetworkInfo(1).getState();
        } catch (Throwable e) {
        }

        NetworkInfo.State ethernetState = null;

        try {
            ethernetState = manager.getNetworkInfo(9).getState();
        } catch (Throwable e) {
        }

        if (wifiState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTING) {
            if (mobileState != NetworkInfo.State.CONNECTED && mobileState != NetworkInfo.State.CONNECTING) {
                if (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING) {
                    typeCode = 3;
                }
            } else {
                typeCode = 2;
            }
        } else {
            typeCode = 1;
        }

        return typeCode;
    }

    /**
     * Looks only at the active network and, unlike getNetworkStatus, also accepts CONNECTING.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = null;

        try {
            manager = (ConnectivityManager)context.getSystemService("connectivity");
        } catch (Throwable e) {
        }

        if (manager == null) {
            return false;
        } else {
            try {
                NetworkInfo info = getActiveInfo(manager);
                return info != null && info.isConnectedOrConnecting();
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Stops at the first network whose state is CONNECTED. A null array or an error on an entry
     * counts as not connected.
     */
    private static boolean hasConnectedNetwork(ConnectivityManager manager) {
        boolean found = false;
        NetworkInfo[] infos = null;

        try {
            infos = manager.getAllNetworkInfo();
        } catch (Throwable e) {
        }

        if (infos != null) {
            NetworkInfo[] array = infos;
            int length = infos.length;

            for(int i = 0; i < length; ++i) {
                NetworkInfo info = array[i];

                boolean connected = false;

                try {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                    }
                } catch (Throwable e) {
                }

                if (connected) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * True for codes 1 and 3, which getNetworkTypeCode uses for wifi and ethernet.
     */
    public static boolean isWifiOrEnterNet(Context context) {
        NetworkStatus status = getNetworkStatus(context);
        boolean result = false;
        if (status.type == 1 || status.type == 3) {
            result = true;
        }

        return result;
    }
}
