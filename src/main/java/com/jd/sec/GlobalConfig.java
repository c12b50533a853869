/*
 * Keeps process-wide settings in static fields: configure copies them from an InitParams, and the
 * static getters read them back. Strings are overwritten only when the new value is non-empty, and
 * env only when it is non-null, so a later call with blanks keeps earlier values; acceptPrivacy is
 * overwritten on every non-null call.
 */
package com.jd.sec;

import android.text.TextUtils;

public final class GlobalConfig {

    private static boolean acceptPrivacy;
    private static String deviceUUID;
    private static String imei;
    private static String pin;
    private static LogoManager.IEnv env;

    private static String riskTag = "CCO-RISK";

    public static String getDeviceUUID() {
        return deviceUUID;
    }

    /**
     * A null param changes nothing.
     */
    public static void configure(InitParams param) {
        if (param != null) {
            acceptPrivacy = param.isAcceptPrivacy();
            if (!TextUtils.isEmpty(param.getDeviceUUID())) {
                deviceUUID = param.getDeviceUUID();
            }
            if (!TextUtils.isEmpty(param.getImei())) {
                imei = param.getImei();
            }
            if (!TextUtils.isEmpty(param.getPin())) {
                pin = param.getPin();
            }
            if (param.getEnv() != null) {
                env = param.getEnv();
            }
        }
    }

    public static String getPin() {
        return pin;
    }

    public static String getRiskTag() {
        return riskTag;
    }

    public static LogoManager.IEnv getEnv() {
        return env;
    }
}
