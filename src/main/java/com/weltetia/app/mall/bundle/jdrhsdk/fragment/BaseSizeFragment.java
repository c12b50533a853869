/*
 * Base fragment with helpers that scale sizes, margins and text sizes through ScreenUtil2,
 * choosing padSize or phoneSize by ScreenUtil2.isPad(activity). Each view helper reads the view's
 * current LayoutParams, changes fields in place and sets them back so the view lays out again.
 * Subclasses put their sizing in setupViews. On a configuration change, attachActivity refreshes
 * ScreenUtil2's screen info and then reruns setupViews, so every size is recomputed for the new
 * configuration.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weltetia.app.mall.bundle.jdrhsdk.util.JdrhLog;
import com.weltetia.app.mall.bundle.jdrhsdk.util.ScreenUtil2;

public abstract class BaseSizeFragment extends Fragment {

    protected void setViewMargins(Activity activity, View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Matches the exact class with equals, not instanceof. Subclasses of these params and any
        // other params type get no margins, though they are still set back on the view. A view
        // without LayoutParams throws a NullPointerException here.
        if (layoutParams.getClass().equals(RelativeLayout.LayoutParams.class)) {
            setRelativeMargins(activity, (RelativeLayout.LayoutParams) layoutParams, left, top, right, bottom);
        } else if (layoutParams.getClass().equals(LinearLayout.LayoutParams.class)) {
            setLinearMargins(activity, (LinearLayout.LayoutParams) layoutParams, left, top, right, bottom);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Each margin is converted on its own, with one pad-or-phone choice for all four.
     */
    protected void setLinearMargins(Activity activity, LinearLayout.LayoutParams layoutParams, int left, int top, int right, int bottom) {
        if (ScreenUtil2.isPad(activity)) {
            layoutParams.topMargin = ScreenUtil2.padSize(activity, top);
            layoutParams.bottomMargin = ScreenUtil2.padSize(activity, bottom);
            layoutParams.leftMargin = ScreenUtil2.padSize(activity, left);
            layoutParams.rightMargin = ScreenUtil2.padSize(activity, right);
        } else {
            layoutParams.topMargin = ScreenUtil2.phoneSize(activity, top);
            layoutParams.bottomMargin = ScreenUtil2.phoneSize(activity, bottom);
            layoutParams.leftMargin = ScreenUtil2.phoneSize(activity, left);
            layoutParams.rightMargin = ScreenUtil2.phoneSize(activity, right);
        }
    }

    protected void setRelativeMargins(Activity activity, RelativeLayout.LayoutParams layoutParams, int left, int top, int right, int bottom) {
        if (ScreenUtil2.isPad(activity)) {
            layoutParams.topMargin = ScreenUtil2.padSize(activity, top);
            layoutParams.bottomMargin = ScreenUtil2.padSize(activity, bottom);
            layoutParams.leftMargin = ScreenUtil2.padSize(activity, left);
            layoutParams.rightMargin = ScreenUtil2.padSize(activity, right);
        } else {
            layoutParams.topMargin = ScreenUtil2.phoneSize(activity, top);
            layoutParams.bottomMargin = ScreenUtil2.phoneSize(activity, bottom);
            layoutParams.leftMargin = ScreenUtil2.phoneSize(activity, left);
            layoutParams.rightMargin = ScreenUtil2.phoneSize(activity, right);
        }
    }


    /**
     * Delegates to toSizeParams, then reassigns the params so the new size takes effect.
     */
    protected void setViewSize(Activity activity, View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        toSizeParams(activity, layoutParams, width, height);
        view.setLayoutParams(layoutParams);
    }

    protected void setViewSquare(Activity activity, View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        toSquareParams(activity, layoutParams, width);
        view.setLayoutParams(layoutParams);
    }

    /**
     * The one width value is used for both sides. Negative values such as MATCH_PARENT (-1) or
     * WRAP_CONTENT (-2) pass through unscaled so the constants survive.
     */
    protected void toSquareParams(Activity activity, ViewGroup.LayoutParams layoutParams, int width) {
        if (ScreenUtil2.isPad(activity)) {
            layoutParams.width = width >= 0 ? ScreenUtil2.padSize(activity, width) : width;
            layoutParams.height = width >= 0 ? ScreenUtil2.padSize(activity, width) : width;
        } else {
            layoutParams.width = width >= 0 ? ScreenUtil2.phoneSize(activity, width) : width;
            layoutParams.height = width >= 0 ? ScreenUtil2.phoneSize(activity, width) : width;
        }
    }


    /**
     * Same rule for each side on its own. For example, (MATCH_PARENT, 48) keeps the width at -1
     * and scales only the 48.
     */
    protected void toSizeParams(Activity activity, ViewGroup.LayoutParams layoutParams, int width, int height) {
        if (ScreenUtil2.isPad(activity)) {
            layoutParams.width = width >= 0 ? ScreenUtil2.padSize(activity, width) : width;
            layoutParams.height = height >= 0 ? ScreenUtil2.padSize(activity, height) : height;
        } else {
            layoutParams.width = width >= 0 ? ScreenUtil2.phoneSize(activity, width) : width;
            layoutParams.height = height >= 0 ? ScreenUtil2.phoneSize(activity, height) : height;
        }

    }

    /**
     * The scaled result is applied as raw pixels (COMPLEX_UNIT_PX), so padSize or phoneSize
     * decides the final size with no further density scaling.
     */
    protected void setTextSizeDp(Activity activity, TextView textView, int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil2.isPad(activity) ? ScreenUtil2.padSize(activity, size)
                : ScreenUtil2.phoneSize(activity, size));
    }


    protected void setButtonTextSize(Activity activity, Button button, int size) {

        // Same pixel-unit rule as setTextSizeDp, for buttons.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil2.isPad(activity) ?
                ScreenUtil2.padSize(activity, size) : ScreenUtil2.phoneSize(activity, size));
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        JdrhLog.log(getTagName(), "onConfigurationChanged");
        // getActivity() can be null when the fragment is not attached; attachActivity then returns
        // without change.
        attachActivity(getActivity());
    }

    protected void attachActivity(Activity activity) {
        if (null == activity) {
            return;
        }
        // Refreshed before setupViews so that its isPad and size calls see the current
        // configuration.
        ScreenUtil2.updateScreenInfo(activity);
        setupViews(activity);
    }

    /**
     * Called from attachActivity after a configuration change; subclasses may also call it
     * themselves, such as at view creation.
     */
    protected abstract void setupViews(Activity activity);

    private String getTagName() {
        return getClass().getName();
    }

}
