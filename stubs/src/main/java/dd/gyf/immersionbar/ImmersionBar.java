package dd.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the status-bar/navigation-bar tinting library that the app's screens call (not
 * served by any registry). Only the members the callers use, under the names they call: the
 * settings are kept by the chained calls and applied to the window by P0().
 * C2: dark status-bar icons; s1: dark navigation-bar icons; p2/g1: status/navigation bar colour
 * (colour resources); M2: the title bar view, padded by the status bar's height when applied.
 * w1 and P are kept as given and change nothing here. T0: whether P0() has applied this bar.
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean darkStatusIcons;
    private boolean darkNavigationIcons;
    private int statusBarColorRes;
    private int navigationBarColorRes;
    private View titleBar;
    private boolean w1;
    private boolean p;
    private boolean titleBarPadded;
    private boolean applied;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar w1(boolean value) {
        w1 = value;
        return this;
    }

    public ImmersionBar P(boolean value) {
        p = value;
        return this;
    }

    public ImmersionBar C2(boolean darkFont) {
        darkStatusIcons = darkFont;
        return this;
    }

    public ImmersionBar s1(boolean darkIcons) {
        darkNavigationIcons = darkIcons;
        return this;
    }

    public ImmersionBar p2(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar g1(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar M2(View view) {
        titleBar = view;
        return this;
    }

    public boolean T0() {
        return applied;
    }

    /** Applies the kept settings to the activity's window. */
    public void P0() {
        applied = true;
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        if (statusBarColorRes != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
        if (navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkStatusIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = darkNavigationIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (titleBar != null && !titleBarPadded && (flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
            int top = statusBarHeight();
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + top,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            titleBarPadded = true;
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Forgets the title bar it was given (barlibrary's destroy: the screen is closing). */
    public void destroy() {
        titleBar = null;
    }
}
