/*
 * Loads typefaces from the app's assets and caches them by file name in a static map, so each file
 * is read once. A failed load returns null and is not cached, so the next call tries again.
 */
package com.jd.jmworkstation.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fileName, Context context) {
        Typeface tf = fontCache.get(fileName);
        if(tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), fileName);
            }
            catch (Exception e) {
                return null;
            }
            fontCache.put(fileName, tf);
        }
        return tf;
    }
}
