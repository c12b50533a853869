package com.selroza.risk.device.info;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's boot count (Settings.Global "boot_count") as text, "unsupported" where the system
 * keeps none.
 */
public class UsageCounter {

    public static String getCount(Context context) {
        try {
            return String.valueOf(Settings.Global.getInt(context.getContentResolver(), "boot_count"));
        } catch (Settings.SettingNotFoundException | SecurityException e) {
            return "unsupported";
        }
    }
}
