package com.belneza.jdf_container_plugin.components.platform.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/** The platform's facts that Flutter asks for: system, device, screen and the app's version. */
public class PlatformHelper {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Map<String, Object> getPlatformInfoMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("sdkInt", Build.VERSION.SDK_INT);
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("manufacturer", Build.MANUFACTURER);
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            map.put("screenWidth", metrics.widthPixels);
            map.put("screenHeight", metrics.heightPixels);
            map.put("density", metrics.density);
            map.put("packageName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                map.put("appVersion", info.versionName);
                map.put("appBuild", info.versionCode);
            } catch (Exception ignored) {
            }
        }
        return map;
    }
}
