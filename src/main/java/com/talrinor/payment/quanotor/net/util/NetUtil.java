package com.talrinor.payment.quanotor.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talrinor.payment.quanotor.core.AppHelper;

/**
 * Whether the device has a network, checked before the cashier is entered.
 */
public final class NetUtil {

    private NetUtil() {
    }

    /**
     * False when no network is connected, or when the payment part has no context to ask with.
     */
    public static boolean checkNetWork() {
        Context context = AppHelper.sAppContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
