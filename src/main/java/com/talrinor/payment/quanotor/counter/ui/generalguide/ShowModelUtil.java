package com.talrinor.payment.quanotor.counter.ui.generalguide;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Applies an after-pay guide row's server style to its text: size (sp), colour (#RRGGBB), alignment
 * (left, center, right), bold ("1" or "true") and top and bottom margins (dp). A missing or
 * unreadable value puts back the row's own layout value, so a recycled row keeps no old style.
 */
public final class ShowModelUtil {

    private ShowModelUtil() {
    }

    public static void setFontSize(@NonNull TextView view, @Nullable String fontSize, float defaultPx) {
        Float sp = parse(fontSize);
        if (sp != null && sp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultPx);
        }
    }

    public static void setFontColor(@NonNull TextView view, @Nullable String fontColor, int defaultColor) {
        int color = defaultColor;
        if (!TextUtils.isEmpty(fontColor)) {
            try {
                color = Color.parseColor(fontColor.trim());
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour keeps the layout's colour
            }
        }
        view.setTextColor(color);
    }

    public static void setTexGravity(@NonNull TextView view, @Nullable String align, int defaultGravity) {
        int gravity = defaultGravity;
        if ("left".equalsIgnoreCase(align)) {
            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else if ("center".equalsIgnoreCase(align)) {
            gravity = Gravity.CENTER;
        } else if ("right".equalsIgnoreCase(align)) {
            gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
        view.setGravity(gravity);
    }

    public static void setTextBold(@NonNull TextView view, @Nullable String fontBold, @Nullable Typeface defaultTypeface) {
        if ("1".equals(fontBold) || "true".equalsIgnoreCase(fontBold)) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            view.setTypeface(defaultTypeface);
        }
    }

    public static void setMargin(@NonNull TextView view, @Nullable String topMargin, @Nullable String downMargin,
            int defaultTop, int defaultBottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        margins.topMargin = dp(view, topMargin, defaultTop);
        margins.bottomMargin = dp(view, downMargin, defaultBottom);
        view.setLayoutParams(margins);
    }

    private static int dp(@NonNull TextView view, @Nullable String value, int defaultPx) {
        Float dp = parse(value);
        if (dp == null || dp < 0) {
            return defaultPx;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                view.getResources().getDisplayMetrics()));
    }

    @Nullable
    private static Float parse(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
