/*
 * Reads the app's manifest meta-data to supply the OPPO push app key and secret. Both getters go
 * through getMetaData and turn its value into a string. They return null when the entry is absent
 * or the lookup fails.
 */
package com.jd.push.oppo.broadcast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.jd.push.common.util.LogUtils;

public class OppoCommonUtils {
    private static final String TAG = "OppoCommonUtils";
    public static Object getMetaData(Context context, String key) {
        Object value = null;
        try {
            // 128 is PackageManager.GET_META_DATA; without that flag appInfo.metaData is not
            // filled in and every lookup would yield null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Bundle metaData = appInfo != null ? appInfo.metaData : null;
            if (metaData != null) {
                value = metaData.get(key);
            }
        } catch (Exception | Error e) {
            LogUtils.getInstance().e("", "getApplicationInfo异常了");
        }
        return value;
    }

    public static String getOppoAppKey(Context context){
        Object objectValue = getMetaData(context, "OPPO_APPKEY");
        if( objectValue == null )return null;
        String str = objectValue.toString();
        return objectValue.toString();
    }

    public static String getOppoAppSecret(Context context){
        Object objectValue = getMetaData(context, "OPPO_SECRET");
        if( objectValue == null )return null;
        String str = objectValue.toString();
        return objectValue.toString();
    }
}
