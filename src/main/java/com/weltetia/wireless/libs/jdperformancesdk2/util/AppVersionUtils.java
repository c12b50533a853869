/*
 * Looks up the host app's version code from its PackageInfo, reached through the Application that
 * Sentry holds; any exception in the lookup is swallowed and turns into a null PackageInfo.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jd.sentry.Sentry;

public class AppVersionUtils {
    private static PackageInfo getPackageInfo3(){
        PackageInfo pi = null;

        try {
            Context context = Sentry.getApplication();
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);

        } catch (Exception e) {

        }
        return pi;
    }
    /**
     * 获取版本号
     */
    public static int getVersionCode(){
        PackageInfo pi = getPackageInfo3();
        // 0 is returned when the lookup failed.
        return pi == null ? 0 : pi.versionCode;
    }
}
