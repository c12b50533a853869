package com.yu.bundles.album;

import android.app.Activity;

/**
 * Stand-in for the album picker library (com.yu.bundles.album, not served by any registry): its entry, which keeps
 * the host's picture loader and starts a pick for an activity (ConfigBuilder).
 */
public class b {
    static ImageEngine imageEngine;

    public static void a(ImageEngine engine) {
        imageEngine = engine;
    }

    public static ConfigBuilder a(Activity activity) {
        return new ConfigBuilder(activity);
    }
}
