/*
 * Reports network facts as strings: a network type and SIM operator name from BaseInfo, and
 * whether the active connection is Wi-Fi via ConnectivityManager. Failures give an empty string,
 * or "false" for the Wi-Fi check.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltetia.sdk.baseinfo.BaseInfo;

public class NetworkInfo2 {
    public static String getNetworkType() {
        String result = "";

        try {
            result = BaseInfo.getNetworkTypeForDeviceFinger();
        } catch (Exception e) {

        }

        return result;
    }

    public static String isWifiConnected(Context context) {
        // The answer is the string "true" or "false". A null context, a missing service, no active
        // network, or any exception all leave "false".
        String result = "false";

        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (manager != null) {
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    if ((networkInfo != null) && networkInfo.isAvailable() && networkInfo.isConnected()) {
                        // Only TYPE_WIFI counts, so a connected mobile or other network still
                        // reports "false".
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            result = "true";
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }

        return result;
    }

    public static String getSimOperatorName() {
        String result = "";

        try {
            result = BaseInfo.getSimOperatorName();
        } catch (Exception e) {

        }

        return result;
    }
}
