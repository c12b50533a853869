package com.talrinor.payment.quanotor.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The cashier's text weights: bold, medium and regular typefaces for its texts, and a hint drawn
 * regular at its own size.
 */
public final class FontUtil {

    private static final Typeface MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    private FontUtil() {
    }

    public static void applyBold(@Nullable TextView... views) {
        apply(Typeface.DEFAULT_BOLD, views);
    }

    public static void applyMedium(@Nullable TextView... views) {
        apply(MEDIUM, views);
    }

    public static void applyRegular(@Nullable TextView... views) {
        apply(Typeface.DEFAULT, views);
    }

    private static void apply(Typeface typeface, @Nullable TextView... views) {
        if (views == null) {
            return;
        }
        for (TextView view : views) {
            if (view != null) {
                view.setTypeface(typeface);
            }
        }
    }

    /**
     * Draws the view's hint regular at sizePx, whatever the size and weight of its text.
     */
    public static void applyHintRegular(float sizePx, @Nullable TextView view) {
        if (view == null || TextUtils.isEmpty(view.getHint())) {
            return;
        }
        SpannableString hint = new SpannableString(view.getHint().toString());
        hint.setSpan(new AbsoluteSizeSpan(Math.round(sizePx)), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint.setSpan(new StyleSpan(Typeface.NORMAL), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setHint(hint);
    }

    /**
     * Takes the size and weight set by applyHintRegular off the view's hint.
     */
    public static void clearHintSpan(@Nullable TextView view) {
        if (view == null || view.getHint() == null) {
            return;
        }
        view.setHint(view.getHint().toString());
    }
}
