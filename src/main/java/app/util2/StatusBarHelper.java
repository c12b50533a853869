/*
 * Detects whether an activity's status bar is translucent and, if so, inserts a placeholder view
 * the height of the status bar at the top of the window's decor view.
 */
package app.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarHelper {
    public boolean translucentStatus;
    public View placeholderView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarHelper(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        // Below API 19, translucentStatus stays false and no view is added. Above that, either the
        // theme attribute or the window flag marks the bar as translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray typedArray = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
            try {
                translucentStatus = typedArray.getBoolean(0, false);
            } finally {
                typedArray.recycle();
            }
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            if ((localLayoutParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                translucentStatus = true;
            }
        }
        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
    }

    public final void addStatusBarView(Activity activity, ViewGroup decorViewGroup) {
        placeholderView = new View(activity);
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the system status_bar_height dimension, or is 0 when that resource
        // is absent.
        int statusBarHeight = statusBarId > 0 ? activity.getResources().getDimensionPixelSize(statusBarId) : 0;

        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        localLayoutParams.gravity = Gravity.TOP;
        placeholderView.setLayoutParams(localLayoutParams);
        // Black with alpha 0x99 of 0xFF, about 60% opaque. The view starts GONE, so it stays
        // invisible until a caller shows it through placeholderView.
        placeholderView.setBackgroundColor(0x99000000);
        placeholderView.setVisibility(View.GONE);
        decorViewGroup.addView(placeholderView);
    }
}
