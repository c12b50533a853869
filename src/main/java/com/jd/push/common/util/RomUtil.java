package com.jd.push.common.util;

import android.os.Build;

/**
 * The device's vendor ROM as the push SDK sees it: its name, the vendor channel class that serves
 * it, and, once the channels are loaded, the channel the device reports its token from
 * (getDevice: the vendor channel's id, else the JD channel, 7) and whether a vendor channel
 * was found.
 */
public class RomUtil {
    private static int device = 7;
    private static boolean supportRomPush;

    public static int getDevice() {
        return device;
    }

    public static void setDevice(int channelId) {
        device = channelId;
    }

    public static boolean isSupportRomPush() {
        return supportRomPush;
    }

    public static void setIsSupportRomPush(boolean support) {
        supportRomPush = support;
    }

    /** The brand code of this device (DeviceInfoUtil.getRealBrand of its maker). */
    public static int getDeviceCategory() {
        return DeviceInfoUtil.getRealBrand(Build.MANUFACTURER);
    }

    /** EMUI, HONOR, MIUI, FLYME, COLOROS, FUNTOUCH or the maker's own name. */
    public static String getName() {
        switch (getDeviceCategory()) {
            case 1:
                return "EMUI";
            case 2:
                return "MIUI";
            case 3:
                return "FLYME";
            case 4:
                return "COLOROS";
            case 5:
                return "FUNTOUCH";
            case DeviceInfoUtil.BRAND_HONOR:
                return "HONOR";
            default:
                return Build.MANUFACTURER;
        }
    }

    /** The vendor channel class of this device's brand, null when the brand has none. */
    public static String getRomChannelClass() {
        switch (getDeviceCategory()) {
            case 1:
                return "com.jd.push.emui.v2.HmsChannel";
            case 2:
                return "com.jd.push.miui.MiuiChannel";
            case 3:
                return "com.jd.push.flyme.FlymeChannel";
            case 4:
                return "com.jd.push.oppo.OppoChannel";
            case DeviceInfoUtil.BRAND_HONOR:
                return "com.jd.push.honor.HonorChannel";
            default:
                return null;
        }
    }
}
