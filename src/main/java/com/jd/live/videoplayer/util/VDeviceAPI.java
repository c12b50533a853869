package com.jd.live.videoplayer.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version, which the live room's message socket signs in with. */
public class VDeviceAPI {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
