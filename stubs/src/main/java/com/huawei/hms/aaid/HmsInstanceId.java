/*
 * Stand-in for Huawei's HMS push token API (not served by any registry). A token comes from HMS
 * Core, which is not on this machine: getToken and deleteToken fail (the token would otherwise
 * reach the app's HmsMessageService through onNewToken).
 */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext());
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not available: no token for app " + appId);
    }

    public void deleteToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not available: no token of app " + appId + " to delete");
    }
}
