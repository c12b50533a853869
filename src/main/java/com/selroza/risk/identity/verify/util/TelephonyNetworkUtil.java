/*
 * Maps the device's current data network type code to the name of its TelephonyManager constant,
 * for example 13 to NETWORK_TYPE_LTE. Any code the switch does not list, including 0, is reported
 * as NETWORK_TYPE_UNKNOWN.
 */
package com.selroza.risk.identity.verify.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyNetworkUtil {

    public TelephonyNetworkUtil() {
    }

    public static String getNetworkTypeName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = tm.getNetworkType();
        // Stays in place for every code without a case below, such as 20 for NR on newer
        // platforms.
        String networkTypeName = "NETWORK_TYPE_UNKNOWN";//0
        // Each case copies the constant's name as text. The trailing numbers are the platform
        // values of those constants, so a device on LTE returns 13 and gets NETWORK_TYPE_LTE.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT://7
                networkTypeName = "NETWORK_TYPE_1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA://4
                networkTypeName = "NETWORK_TYPE_CDMA";
                break;

            case TelephonyManager.NETWORK_TYPE_EDGE://2
                networkTypeName = "NETWORK_TYPE_EDGE";
                break;

            case TelephonyManager.NETWORK_TYPE_EVDO_0://5
                networkTypeName = "NETWORK_TYPE_EVDO_0";
                break;

            case TelephonyManager.NETWORK_TYPE_EVDO_A://6
                networkTypeName = "NETWORK_TYPE_EVDO_A";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B://12
                networkTypeName = "NETWORK_TYPE_EVDO_B";
                break;

            case TelephonyManager.NETWORK_TYPE_HSDPA://8
                networkTypeName = "NETWORK_TYPE_HSDPA";
                break;

            case TelephonyManager.NETWORK_TYPE_HSPA://10
                networkTypeName = "NETWORK_TYPE_HSPA";
                break;

            case TelephonyManager.NETWORK_TYPE_HSUPA://9
                networkTypeName = "NETWORK_TYPE_HSUPA";
                break;

            case TelephonyManager.NETWORK_TYPE_EHRPD://14
                networkTypeName = "NETWORK_TYPE_EHRPD";
                break;

            case TelephonyManager.NETWORK_TYPE_LTE://13
                networkTypeName = "NETWORK_TYPE_LTE";
                break;

            case TelephonyManager.NETWORK_TYPE_HSPAP://15
                networkTypeName = "NETWORK_TYPE_HSPAP";
                break;

            case TelephonyManager.NETWORK_TYPE_GSM://16
                networkTypeName = "NETWORK_TYPE_GSM";
                break;

            case TelephonyManager.NETWORK_TYPE_TD_SCDMA://17
                networkTypeName = "NETWORK_TYPE_TD_SCDMA";
                break;

            case TelephonyManager.NETWORK_TYPE_IWLAN://18
                networkTypeName = "NETWORK_TYPE_IWLAN";
                break;

            case TelephonyManager.NETWORK_TYPE_UMTS://3
                networkTypeName = "NETWORK_TYPE_UMTS";
                break;

            case TelephonyManager.NETWORK_TYPE_IDEN://11
                networkTypeName = "NETWORK_TYPE_IDEN";
                break;
        }
        return networkTypeName;
    }

}
