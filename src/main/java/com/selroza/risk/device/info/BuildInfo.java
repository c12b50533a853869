/*
 * Supplies two fingerprint strings: one read directly from BaseInfo, and one assembled from device
 * and build fields. Both methods catch exceptions and return an empty string on failure.
 */
package com.selroza.risk.device.info;

import android.os.Build;

import com.weltetia.sdk.baseinfo.BaseInfo;

public class BuildInfo {
    public static String getOsFingerprint() {
        String result = "";

        try {
            result = BaseInfo.getOSFingerprint();
        } catch (Exception e) {

        }

        return result;
    }

    public static String getBuildFingerprint() {
        String result = "";

        try {
            // The layout is brand/product/device:version/id/incremental:type/tags, for example
            // a/b/c:13/X1/42:user/release-keys. Result is assigned only after the whole string is
            // built, so an exception partway leaves it empty.
            StringBuilder builder = new StringBuilder();
            builder.append(BaseInfo.getDeviceBrand()).append("/");
            builder.append(BaseInfo.getDeviceProductName()).append("/");
            builder.append(BaseInfo.getDeviceName()).append(":");
            builder.append(BaseInfo.getAndroidVersion()).append("/");
            builder.append(Build.ID).append("/");
            builder.append(Build.VERSION.INCREMENTAL).append(":");
            builder.append(BaseInfo.getOSVersionType()).append("/");
            builder.append(BaseInfo.getOSVersionTags());
            result = builder.toString();
        } catch (Exception e) {

        }

        return result;
    }
}
