package com.jd.android.sdk.coreinfo;

import android.content.Context;

/**
 * The device information entry of the core info SDK, with the members its callers read.
 */
public final class CoreInfo {

    private CoreInfo() {
    }

    public static final class Device {

        private Device() {
        }

        /** The screen's logical density (1.0 at 160 dpi). */
        public static float getDensity(Context context) {
            return context.getResources().getDisplayMetrics().density;
        }
    }
}
