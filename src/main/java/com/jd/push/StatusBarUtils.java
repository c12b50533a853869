package com.jd.push;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jm.helper.BarHelper;

/**
 * The status bar's room for the old workbench page (ui/fragment/JmWorkFragment), which draws
 * under the status bar: the height its content keeps free at the top, and views that reach up
 * into the status bar.
 */
public class StatusBarUtils {

    /** The height at the top of the screen that the status bar (with any cut-out) takes. */
    public static int getDisplayCutoutHeight(Context context) {
        return BarHelper.getStatusBarHeightPx(context);
    }

    /** Lets the view reach up under the status bar: taller by its height, its content padded below it. */
    public static void fitStatusBar(View view, Context context) {
        int statusBar = getDisplayCutoutHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBar;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
    }
}
