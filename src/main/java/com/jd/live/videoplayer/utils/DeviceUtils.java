package com.jd.live.videoplayer.utils;

import android.content.Context;
import android.provider.Settings;

/** The device id that the live chat reports the viewer's status with. */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
