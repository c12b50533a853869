/*
 * Loads one bold font from the app's assets and sets it on text views, on IEdit widgets or on
 * Paint objects. All three apply overloads work the same way. Each returns at once on a null
 * context or an empty argument list, gets the font through getTypeface, skips null elements and
 * reports any exception to BuryManager. The font is cached behind a static weak reference, so it
 * is reused while something else keeps it alive and is read from assets again after it is
 * collected.
 */
package com.talrinor.payment.quanotor.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.widget.input.IEdit;

import java.lang.ref.WeakReference;

/**
 * udc字体工具类
 */
public final class UdcUtil {

    /**
     * Starts empty, so the first getTypeface call loads the font from assets. Being weak, the
     * cached Typeface can be garbage-collected once no view or paint holds it, and the next call
     * then reloads it.
     */
    private static WeakReference<Typeface> typefaceRef = new WeakReference<>(null);

    private UdcUtil() {

    }

    public static void apply(@Nullable Context context, TextView... textViews) {
        if(context == null) return;
        if (textViews.length == 0) return;
        Typeface typeface = getTypeface(context);
        if (typeface == null) return;
        try {
            for (TextView textView : textViews) {
                if (textView == null) continue;
                // An exception stops the loop, so views before the failing one keep the new font
                // and later ones keep their old one.
                textView.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("UdcUtil_apply_EXCEPTION","UdcUtil apply 42 context=" + context, e);
        }
    }

    /**
     * Returns the cached font, or loads and caches it. Any exception while loading, for example a
     * missing asset, gives null, and every apply overload then returns without changing anything.
     */
    @Nullable
    private static Typeface getTypeface(@NonNull Context context) {
        try {
            Typeface cache = typefaceRef.get();
            if (cache == null) {
                cache = Typeface.createFromAsset(
                        context.getResources().getAssets(), "fonts/UDC1.05-Bold.otf");
                typefaceRef = new WeakReference<>(cache);
            }
            return cache;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void apply(@Nullable Context context, IEdit... edits) {
        if (context == null) return;
        if (edits.length == 0) return;
        Typeface typeface = getTypeface(context);
        if (typeface == null) return;
        try {
            for (IEdit edit : edits) {
                if (edit == null) continue;
                edit.setEditTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("UdcUtil_apply_EXCEPTION","UdcUtil apply 67 context=" + context, e);
        }
    }

    public static void apply(@Nullable Context context, Paint... items) {
        if (context == null) return;
        if (items.length == 0) return;
        Typeface typeface = getTypeface(context);
        if (typeface == null) return;
        try {
            for (Paint item : items) {
                if (item == null) continue;
                item.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("UdcUtil_apply_EXCEPTION","UdcUtil apply 93 context=" + context, e);
        }
    }
}
