package com.selroza.generalKeyboard.common;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The security keyboard's number face: the app's JDZhengHei font from its assets, loaded once; null
 * when it can't be read.
 */
public class NutButtonColors {
    private static Typeface numberTypeface;

    public static synchronized Typeface getNumberTypeface(Context context) {
        if (numberTypeface == null) {
            try {
                numberTypeface = Typeface.createFromAsset(context.getAssets(), "JDZhengHei-01-Regular.ttf");
            } catch (RuntimeException e) {
                return null;
            }
        }
        return numberTypeface;
    }
}
