package com.jd.sdk.language.utils;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The auto-translation's small helpers: which texts to send, the keys of views and pages. */
public final class DateUtils2 {

    private DateUtils2() {
    }

    /** A text with at least one Chinese character (the source language). */
    public static boolean isTranslatable(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    /** The view's key while it lives. */
    public static String getWidgetKey(View view) {
        return view.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(view));
    }

    public static String getActivityKey(Activity activity) {
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The entries from start (inclusive) to end (exclusive) in the map's order. */
    public static <K, V> HashMap<K, V> subMap(HashMap<K, V> map, int start, int end) {
        HashMap<K, V> part = new HashMap<>();
        if (map == null) {
            return part;
        }
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        for (int i = 0; it.hasNext() && i < end; i++) {
            Map.Entry<K, V> entry = it.next();
            if (i >= start) {
                part.put(entry.getKey(), entry.getValue());
            }
        }
        return part;
    }
}
