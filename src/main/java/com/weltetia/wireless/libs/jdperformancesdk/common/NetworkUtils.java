/*
 * Works out whether the device is on wifi, mobile or neither, and caches the answer in the public
 * networkType field. updateNetworkType resolves it on the calling thread, and
 * updateNetworkTypeAsync runs the same work on the CookieReporter executor. Resolution first
 * checks that some network reports CONNECTED, then compares the wifi and mobile states. If the
 * manager is missing or nothing is connected, the result is "UNKNOWN".
 */
package com.weltetia.wireless.libs.jdperformancesdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltetia.wireless.libs.jdperformancesdk.fixedpool.CookieReporter;

/**
 * Network Utils
 */
public class NetworkUtils {

    /**
     * Fetched lazily, once, with double-checked locking, and volatile makes the fetched manager
     * visible to other threads. If the lookup throws, the field stays null and the lookup is
     * retried on the next call.
     */
    private static volatile ConnectivityManager connectivityManager = null;
    /**
     * Empty until the first update, and the async path writes it from the executor thread.
     */
    public static String networkType = "";

    private static ConnectivityManager getConnectivityManager(Context context) {
        if (connectivityManager == null) {
            synchronized (NetworkUtils.class) {
                if (connectivityManager == null) {
                    try {
                        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    } catch (Throwable throwable) {
                        // ignore
                    }
                }
            }
        }
        return connectivityManager;
    }

    private static String resolveNetworkType(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (connectivityManager == null) {
            return "UNKNOWN";
        }
        String type = "UNKNOWN";
        // With no network in the CONNECTED state, the type stays "UNKNOWN" even if wifi or mobile
        // is CONNECTING.
        if (hasConnectedNetwork(connectivityManager)) {
            NetworkInfo.State mobile = null;
            NetworkInfo.State wifi = null;
            try {
                // If getNetworkInfo returns null for this type, the call on it throws, and the
                // catch leaves the state null.
                mobile =
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            } catch (Throwable throwable) {
                // ignore
            }
            try {
                wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            } catch (Throwable throwable) {
                // ignore
            }

            // Wifi takes priority, so wifi and mobile both CONNECTED gives "wifi".
            if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                type = "wifi";
            } else if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                type = "mobile";
            }
        }
        return type;
    }

    public static String updateNetworkType(Context context) {
        networkType = resolveNetworkType(context);
        return networkType;
    }

    public static void updateNetworkTypeAsync(final Context context) {
        // The context is captured and used later on the executor thread; only the field is
        // updated, since the return value has no caller.
        CookieReporter.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                updateNetworkType(context);
            }
        });
    }

    private static boolean hasConnectedNetwork(ConnectivityManager connectivityManager) {
        boolean netConnected = false;
        NetworkInfo[] allNetworkInfos = null;
        try {
            allNetworkInfos = connectivityManager.getAllNetworkInfo();
        } catch (Throwable throwable) {
            // ignore
        }
        if (null != allNetworkInfos) {
            for (NetworkInfo networkInfo : allNetworkInfos) {
                try {
                    // The try around each entry lets the loop skip an entry that throws and go on,
                    // and the first CONNECTED entry ends the scan.
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        netConnected = true;
                        break;
                    }
                } catch (Throwable e) {
                    // ignore
                }

            }
        }
        return netConnected;
    }

}
