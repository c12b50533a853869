/*
 * PopupWindow set up to be focusable and touchable, dismissed by touches outside it, with a
 * transparent background and a chosen size and animation; the shorter constructors use wrapped
 * size and a fixed default animation style value. Each show method toggles: if the popup is
 * already showing, it dismisses instead. The mask variant first adds a separate translucent panel
 * window through the WindowManager whose inner layer starts below the anchor, and dismiss always
 * removes that mask before closing the popup.
 */
package com.jd.sdk.imui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.utils.NotchUtils;

public class OverflowPopup extends PopupWindow {

    protected Context context;
    private final View mContentView;
    private final WindowManager windowManager;
    private View maskView;

    public OverflowPopup(Activity context, View contentView) {
        this(context, contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2131886103);
    }

    public OverflowPopup(Activity context, View contentView, int animationStyle) {
        this(context, contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, animationStyle);
    }

    public OverflowPopup(Activity context, View contentView, int w, int h) {
        this(context, contentView, w, h, 2131886103);
    }

    public OverflowPopup(Activity context, View contentView, int w, int h, int animationStyle) {
        this.context = context;
        this.mContentView = contentView;
        setContentView(contentView);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.setWidth(w);
        this.setHeight(h);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent background, so nothing is drawn behind the content view.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(animationStyle);
    }

    private void addMask(View view) {
        // The mask is its own full-screen panel window tied to the anchor's window token, so it
        // must be removed through the WindowManager, not by dismissing the popup.
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        param.format = PixelFormat.TRANSLUCENT;
        param.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        param.token = view.getWindowToken();

        maskView = LayoutInflater.from(context).inflate(R.layout.ddim_pop_item_tracer_mask, null);
        FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(
                                                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                                                        FrameLayout.LayoutParams.MATCH_PARENT);
        int[] position = new int[2];
        view.getLocationInWindow(position);
        // The mask layer starts at the anchor's bottom edge: an anchor at y 100 that is 48 px tall
        // gives 148.
        int x1 = 0, y1 = position[1] + view.getHeight();

        // 刘海屏需扣除状态栏高度
        int statusHeight = 0;
        if (NotchUtils.hasNotchScreen(view)) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // A resource id of 0 means the system dimension was not found, and the height stays 0.
            // Example: a 60 px status bar turns a top margin of 148 into 88.
            if (resourceId > 0) {
                statusHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        maskParams.setMargins(x1, y1 - statusHeight, 0, 0);

        TextView tv = maskView.findViewById(R.id.tv_mask_layer);
        tv.setLayoutParams(maskParams);

        maskView.setFitsSystemWindows(false);
        // Back removes only the mask and is consumed; every other key passes on.
        maskView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMask();
                    return true;
                }
                return false;
            }
        });
        windowManager.addView(maskView, param);
    }

    private void removeMask() {
        if (maskView != null) {
            // Removed synchronously, and clearing the field makes repeated calls do nothing.
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    @Override
    public void dismiss() {
        // Removing the mask first means every dismissal that runs through this method also clears
        // it.
        removeMask();
        super.dismiss();
    }

    /**
     * 显示在指定View的特定位置
     */
    public void showPopWindowAtLocation(View parent, int gravity, int x, int y) {
        // Calling again while the popup is showing dismisses it instead of showing it twice.
        if (!isShowing()) {
            this.showAtLocation(parent, gravity, x, y);
        } else {
            this.dismiss();
        }
    }

    /**
     * 显示在某条目下方
     */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            // The x offset is half the anchor's layout-params width: 200 gives 100, while
            // MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1 through integer division.
            this.showAsDropDown(anchor, anchor.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 显示在某个控件某偏移位置
     */
    public void showPopupWindow(View anchor, int xoff, int yoff) {
        if (!isShowing()) {
            this.showAsDropDown(anchor, xoff, yoff);
        } else {
            this.dismiss();
        }
    }

    public void showPopupWindowWithMask(View anchor) {
        if (!isShowing()) {
            // The mask is added before the popup is shown, with the same drop-down offset as
            // showPopupWindow(View).
            addMask(anchor);
            this.showAsDropDown(anchor, anchor.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }

    }
}
