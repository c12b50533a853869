package jd.dd.jdbimtaronativemodule.utils;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The chat cards' style switch: a view's background and a text's colour from resources.
 */
public class ViewUtils {
    public static void setBackgroundRes(View view, int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    public static void setTextColor(TextView textView, int colorRes) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }
}
