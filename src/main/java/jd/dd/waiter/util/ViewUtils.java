package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.jd.sdk.imuiwidget.utils.ViewUtils2;

import jd.dd.waiter.v2.utils.DisplayUtils;

/**
 * The chat screens' view helpers: the IM SDK's ViewUtils (visibility, text, colours, backgrounds,
 * click listeners, child lookups), plus the few the chat screens call besides.
 */
public class ViewUtils extends com.jd.sdk.imui.utils.ViewUtils {

    public static void setImageResource(ImageView view, @DrawableRes int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static void setTypeface(TextView view, Typeface typeface) {
        if (view != null) {
            view.setTypeface(typeface);
        }
    }

    /** Shows the views (VISIBLE) or hides them (GONE). */
    public static boolean setViewsVisibility(boolean isVisible, View... views) {
        return setViewsVisibility(isVisible ? View.VISIBLE : View.GONE, views);
    }

    /** Shows the view, or hides it keeping its room (INVISIBLE) when isInvisible. */
    public static boolean setViewInVisible(View view, boolean isInvisible) {
        return setViewInvisible(view, isInvisible);
    }

    /** Sets the title text of the TextView at titleId: the given title, else the string resource. */
    public static boolean setTitleAtId(View rootView, int titleId, @StringRes int titleRes, CharSequence title) {
        if (rootView == null) {
            return false;
        }
        View view = rootView.findViewById(titleId);
        if (!(view instanceof TextView)) {
            return false;
        }
        if (TextUtils.isEmpty(title)) {
            ((TextView) view).setText(titleRes);
        } else {
            ((TextView) view).setText(title);
        }
        return true;
    }

    /** Scrolls the horizontal scroll view so that the target child is centred. */
    public static void scrollToView(HorizontalScrollView scrollView, View target) {
        ViewUtils2.scrollToView(scrollView, target);
    }

    /** The "no results" view of a search list: the tip text centred in the parent's width. */
    public static View createBlankView(Context context, ViewGroup parent, @StringRes int tipRes) {
        TextView tip = new TextView(context);
        tip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DisplayUtils.dp2px(context, 40f);
        tip.setPadding(0, padding, 0, padding);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.parseColor("#8C8C8C"));
        tip.setTextSize(14f);
        tip.setText(tipRes);
        return tip;
    }
}
