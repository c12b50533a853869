/*
 * Gathers device and app details into a new PhoneInfo: brand and model, package name, a channel
 * label chosen from the package name, the app version name, OS release and screen resolution. The
 * remaining fields get fixed values. Model and screen sizes come from FsBaseInfoUtils.
 */
package com.selroza.risk.jdcn.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.selroza.risk.jdcn.common.bean.PhoneInfo;

public class PhoneInfoUtil {
    /**
     * 获取手机信息
     */
    @SuppressLint("MissingPermission")
    public static PhoneInfo getPhoneInfo(Context context) {

        String brand = Build.BRAND;
        String model = FsBaseInfoUtils.getModel();
        // Joined with an underscore; the same string fills both brandModel and deviceType.
        String brandModel = brand + "_" + model;
        String packageName = context.getApplicationContext().getPackageName();

        // Any package name other than the two checked below keeps this first label as the default.
        String channelinfo = "JDJR";
        if (packageName.equals("com.jd.jrapp")) {
            channelinfo = "JDJR";
        } else if (packageName.equals("com.weltetia.app.mall")) {
            channelinfo = "JDMall";
        }

        // If the package lookup throws, the placeholder string "versionName" stays as the reported
        // version. The exception is only printed.
        String versionname = "versionName";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionname =  packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String osversion = android.os.Build.VERSION.RELEASE;
        int width = FsBaseInfoUtils.getScreenWidth(context);
        int height = FsBaseInfoUtils.getScreenHeight(context);
        // Formatted as width*height, so 1080 and 2340 give "1080*2340", in the order
        // FsBaseInfoUtils returns them.
        String resolution = String.valueOf(width) + "*" + String.valueOf(height);

        PhoneInfo phoneInfo = new PhoneInfo();
        phoneInfo.setBrandModel(brandModel);
        phoneInfo.setPackageName(packageName);
        phoneInfo.setChannelInfo(channelinfo);
        phoneInfo.setVersionName(versionname);
        phoneInfo.setDeviceType(brandModel);
        // Network type is left empty, and platform, start number and terminal type are constants
        // that do not depend on the device.
        phoneInfo.setNetworkType("");
        phoneInfo.setOsPlatform("android");
        phoneInfo.setOsVersion(osversion);
        phoneInfo.setResolution(resolution);
        phoneInfo.setStartNo("1");
        phoneInfo.setTerminalType("2");

        return phoneInfo;
    }
}
