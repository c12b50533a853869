package com.jd.push;

import android.os.Build;

/**
 * Whether this device can run the album widget's media editor (its background saving needs API 18).
 */
public class MediaEditorSupport {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 18;
    }
}
