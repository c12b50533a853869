/*
 * Exposes static preload and cleanCache hooks that take a Context; both bodies are empty, so calls
 * have no effect.
 */
package com.jd.lib.armakeup;

import android.content.Context;

public class PublicInterface {

    private static final String TAG = "PublicInterface";

    public static void preload(Context context) {
    }

    public static void cleanCache(Context context) {
    }

}
