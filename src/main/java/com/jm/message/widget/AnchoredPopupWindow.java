/*
 * Wraps a supplied view in a focusable PopupWindow that closes on outside touches and that one
 * toggle call opens or closes. Three shorter constructors fill in wrap-content size and a default
 * animation style, and each of them feeds the five-argument constructor.
 */
package com.jm.message.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jm.message.R;

/**
 * 可切换显示的下拉弹窗
 */
public class AnchoredPopupWindow extends PopupWindow {

    private View contentView;
    private int screenWidth;
    private int screenHeight;

    public AnchoredPopupWindow(Activity activity, View contentView) {
        this(activity, contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, R.style.add_friend_popup_anim);
    }

    public AnchoredPopupWindow(Activity activity, View contentView, int animation) {
        this(activity, contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, animation);
    }
    public AnchoredPopupWindow(Activity activity, View contentView, int width, int height) {
        this(activity, contentView, width, height, R.style.add_friend_popup_anim);
    }

    /**
     * Width and height take pixel sizes or the WindowManager.LayoutParams WRAP_CONTENT and
     * MATCH_PARENT constants. The animation argument is a style resource id passed to
     * setAnimationStyle.
     */
    public AnchoredPopupWindow(Activity activity, View contentView, int width, int height, int animation) {
        super();
        this.contentView = contentView;
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Sets a transparent background (color 0), because PopupWindow needs a non-null background
        // for outside-touch dismissal to work on older platform levels.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        setAnimationStyle(animation);
    }

    private void measureScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        this.screenWidth = metrics.widthPixels;
        this.screenHeight= metrics.heightPixels;
    }

    /**
     * Shows the popup below v, shifted by xoff and yoff pixels, when it is hidden, and otherwise
     * dismisses it. For example, xoff -20 places it 20px left of v's left edge.
     */
    public void toggle(View v, int xoff, int yoff) {
        if (!isShowing()) {
            showAsDropDown(v, xoff, yoff);
        }
        else {
            dismiss();
        }
    }
}
