/*
 * Static helpers for reading the host package name, checking the host package against fixed names,
 * checking activity state, and detecting root. `getAppId` and the `inXxx` methods share one cached
 * `packageName`, so whichever runs first fills it for the others. Root detection checks build
 * tags, a superuser APK and `su` binaries.
 */
package com.talrinor.payment.quanotor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.bury.BuryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class JDPayDeviceUtil {
    /**
     * Empty until first filled. It stays empty if the package lookup failed, so the next call
     * retries.
     */
    private static String packageName;

    private static boolean checkSuExecutable(String path){
        Process process= null;
        try {
            // Runs `ls -l` and reads the first output line. The character at index 3 is the owner
            // execute slot, for example `'x'` in `"-rwxr-xr-x"` or `'s'` in `"-rwsr-xr-x"`.
            process= Runtime.getRuntime().exec("ls -l " + path);
            InputStreamReader in = new InputStreamReader(process.getInputStream());
            BufferedReader reader = new BufferedReader(in);
            String str = reader.readLine();
            QuanoTorLog.i(QuanoTorLog.TAG,str);
            // Output shorter than four characters, or no output, counts as not executable.
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
            in.close();
            reader.close();
        }catch (Exception ignore){
        }finally {
            // The process is destroyed on every path, including the early true return.
            if(null != process){
                process.destroy();
            }
        }
        return false;
    }

    private static boolean checkSuExist(){
        // Checked in order. The first path that exists and passes `checkSuExecutable` gives true.
        String[] paths = {"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su","/su/bin/su","/vendor/bin/su"};
        try {
            for (String path : paths) {
                if (new File(path).exists()) {
                    if (checkSuExecutable(path))
                        return true;
                }
            }
        }catch (Exception ignore){
        }
        return false;
    }

    private static boolean checkSuperuser(){
        try {
            if (new File("/system/app/Superuser.apk").exists()) {
                return true;
            }
        }catch (Exception ignore){
        }
        return false;
    }
    private static boolean checkTestKeys(){
        // `test-keys` in the build tags marks a build signed with test keys.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        return false;
    }

    public static String getAppId(Context context) {
        // Returns the cached name when it is set. Otherwise it looks up the package info and
        // caches its name, and the result can be null if that lookup failed.
        if (TextUtils.isEmpty(packageName)){
            PackageInfo pi = getPackageInfo(context);
            if (pi != null) {
                packageName = pi.packageName;
            }
        }
        return packageName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            // Any failure is reported and null is returned.
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("JDPayDeviceUtil_getPackageInfo_EXCEPTION", "JDPayDeviceUtil getPackageInfo 46 ", e);
        }
        return pi;
    }

    public static String getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi.versionName;
    }

    public static boolean inJDJRApp(Context context) {
        // Resets the cache to empty before the lookup, so a failed lookup leaves it empty rather
        // than null, and the comparison simply gives false.
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
            PackageInfo pi = getPackageInfo(context);
            if (pi != null) {
                packageName = pi.packageName;
            }
        }
        return "com.jd.jrapp".equals(packageName);
    }

    public static boolean inMallApp(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
            PackageInfo pi = getPackageInfo(context);
            if (pi != null) {
                packageName = pi.packageName;
            }
        }
        return "com.weltetia.app.mall".equals(packageName);
    }

    public static boolean inYHDApp(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
            PackageInfo pi = getPackageInfo(context);
            if (pi != null) {
                packageName = pi.packageName;
            }
        }
        return "com.thestore.main".equals(packageName);
    }

    /**
     * 获取当前 Activity 是否已经被销毁，低版本返回传入的默认值
     */
    public static boolean isDestroyed(Activity activity, boolean isFinishing) {
        try {
            // On platform levels below `JELLY_BEAN_MR1`, or if the call throws, the caller's
            // `isFinishing` value is returned instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFinishing;
    }
    
    public static boolean isDeviceRooted() {
        // Short-circuits left to right, so the process-spawning `su` check runs only when the tag
        // and APK checks are false.
        return checkTestKeys() || checkSuperuser() || checkSuExist();
    }

    public static boolean isWebViewActivity(@NonNull Activity activity) {
        String className = activity.getClass().getName();
        // Any class whose full name ends in `WebActivity`, or exactly `BrowserActivity`, counts as
        // a web page.
        if (className.endsWith("WebActivity")) {
            return true;
        } else if (className.equals(BrowserActivity.class.getName())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean needShowQRCodeErrorMsg(@NonNull Context context) {
        // True unless the host package matches either the `inJDJRApp` name or the `inMallApp`
        // name.
        return !JDPayDeviceUtil.inJDJRApp(context) && !JDPayDeviceUtil.inMallApp(context);
    }
}
