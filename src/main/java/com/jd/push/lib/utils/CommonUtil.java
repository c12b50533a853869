/*
 * Reads channel credentials from the manifest meta-data and keeps one device token per channel
 * type in the default shared preferences. The receivers call registerDeviceToken, which compares
 * the new token with the saved one for that type. It saves any change and hands it to
 * PushRegistrar once JDPushManager reports the SDK as initialized.
 */
package com.jd.push.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.jd.push.JDPushManager;

import push.register.PushRegistrar;

public class CommonUtil {

    private static final String TAG = "CommonUtil";

    public static String getFlymeAppId(Context context){
        // The result is null when the key is absent; otherwise the stored value's text form is
        // returned as is.
        Object mzAppId = getMetaData(context, "FLYME_APPID");
        String PUSH_APPID = null;
        if (null == mzAppId){
        }else{
            Log.d(TAG, mzAppId.toString());
            PUSH_APPID = mzAppId.toString();
        }
        return PUSH_APPID;
    }

    public static String getFlymeAppKey(Context context){
        Object mzAppKey = getMetaData(context, "FLYME_APPKEY");
        String PUSH_APPKEY = null;
        if (null == mzAppKey){
        }else{
            Log.d(TAG, mzAppKey.toString());
            PUSH_APPKEY = mzAppKey.toString();
        }
        return PUSH_APPKEY;
    }

    public static String getMiuiAppId(Context context){
        Object xiaoMiAppId = getMetaData(context, "MIUI_APPID");
        String PUSH_APPID = null;
        if (null == xiaoMiAppId){
        }else{
            // The first two characters of the stored value are dropped, so a value of length 10
            // yields its last 8. A value shorter than two characters would throw
            // StringIndexOutOfBoundsException.
            Log.d(TAG, xiaoMiAppId.toString().substring(2));
            PUSH_APPID = xiaoMiAppId.toString().substring(2);
        }
        return PUSH_APPID;
    }

    public static String getMiuiAppKey(Context context){
        Object xiaoMiAppKey = getMetaData(context, "MIUI_APPKEY");
        String PUSH_APPKEY = null;
        if (null == xiaoMiAppKey){
        }else{
            Log.d(TAG, xiaoMiAppKey.toString().substring(2));
            PUSH_APPKEY = xiaoMiAppKey.toString().substring(2);
        }
        return PUSH_APPKEY;
    }

    /**
     * Returns null when the package lookup fails, when the application has no meta-data bundle, or
     * when the key is missing. The value keeps whatever type the manifest gave it.
     */
    public static Object getMetaData(Context context, String key) {
        Object obj = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (appInfo != null) {
                bundle = appInfo.metaData;
            }
            if (bundle != null) {
                obj = bundle.get(key);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 设备token注册
     */
    public static void registerDeviceToken(Context context, String token, int type){
        // 设置token
        if (!TextUtils.isEmpty(token)) {
            String lastRegisId = getToken(context, type);
            // A token equal to the saved one is skipped entirely, so repeated callbacks neither
            // rewrite preferences nor re-register.
            if (!token.equals(lastRegisId)) {
                // The save happens before the initialization check. A token that arrives before
                // init is stored but not handed on, and a later identical token is then skipped.
                saveToken(context, token, type);
                // The SDK's registrar works on the channels and settings that JDPushManager.init set up.
                if (JDPushManager.isInitializedSdk()) {
                    PushRegistrar.onNewDeviceToken(context, type, token);
                }
                Log.i(TAG, "厂商rom-dt注册");
            }
        }else{
            Log.v(TAG, "注册失败:token是空的");
        }
    }

    private static void saveToken(Context context, String token, int type) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("rom_deviceToken"+type, token)
                .apply();
    }

    /**
     * 获取厂商透传设备token
     * type =5, 小米
     * type =3, 华为
     * type =4, 魅族
     */
    public static String getToken(Context context, int type) {
        // Each type has its own key; for example, type 3 reads "rom_deviceToken3". An absent key
        // yields "", which never equals a non-empty token.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("rom_deviceToken"+type, "");
    }
}
