package com.jd.lib.armakeup.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import java.util.regex.Pattern;

/**
 * Display helpers of the AR make-up screens: dp to pixels, colour strings, the text width of a
 * colour number (a character beyond ASCII counts two) and a guard against a second tap.
 */
public class DisplayUtils2 {
    private static final Pattern COLOR = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
    private static final long RAPID_CLICK_MS = 500;

    private static long lastClickTime;
    private static int lastClickId = View.NO_ID;

    public static int dp2px(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** True for "#RRGGBB" or "#AARRGGBB". */
    public static boolean isColorString(String color) {
        return !TextUtils.isEmpty(color) && COLOR.matcher(color.trim()).matches();
    }

    /** The colour of "#RRGGBB" (a missing '#' is added), or -1 when the string is no colour. */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return -1;
        }
        String c = color.trim();
        if (!c.startsWith("#")) {
            c = "#" + c;
        }
        if (!isColorString(c)) {
            return -1;
        }
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /** The width of a text: one for an ASCII character, two for any other. */
    public static int getTextWidth(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return width;
    }

    /** The longest start of the text whose width is at most maxWidth. */
    public static String truncateByWidth(String text, int maxWidth) {
        if (text == null) {
            return "";
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) < 0x80 ? 1 : 2;
            if (width > maxWidth) {
                return text.substring(0, i);
            }
        }
        return text;
    }

    /** True when the same view was tapped less than half a second ago. */
    public static synchronized boolean isRapidClick(View v) {
        long now = System.currentTimeMillis();
        int id = v == null ? View.NO_ID : v.getId();
        boolean rapid = id == lastClickId && now - lastClickTime > 0 && now - lastClickTime < RAPID_CLICK_MS;
        if (!rapid) {
            lastClickTime = now;
            lastClickId = id;
        }
        return rapid;
    }
}
