package jd.dd.waiter.v2.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * The screen's cut-out (written from its caller, the v2 chat list's title): a view at the top of
 * the screen is padded by the height of the cut-out that its window reports, nothing without one.
 */
public class DisplayCutoutUtil {

    public static void setDisplayCutoutHeight(View view, Context context) {
        if (view == null || !(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + cutout.getSafeInsetTop(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
