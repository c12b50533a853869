package com.talrinor.payment.quanotor.util;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;

/**
 * The stretchable backgrounds of the cashier's small tags: a coupon's tag and a marketing bubble.
 * The view keeps its own padding.
 */
public final class NinePatchUtil {

    private NinePatchUtil() {
    }

    public static void setCouponBackground(@Nullable View view) {
        setBackground(view, R.drawable.jdpay_coupon_tag_bg);
    }

    public static void setBubbleBackground(@Nullable View view) {
        setBackground(view, R.drawable.jdpay_bubble_bg);
    }

    private static void setBackground(@Nullable View view, @DrawableRes int drawableRes) {
        if (view == null) {
            return;
        }
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(drawableRes);
        view.setPadding(left, top, right, bottom);
    }
}
