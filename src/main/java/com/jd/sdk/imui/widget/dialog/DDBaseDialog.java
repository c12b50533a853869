/*
 * Base class for dialogs that supply a layout ID and say whether they are bottom sheets. onCreate
 * sets the layout and then calls initView, so subclasses can find their views in an initView
 * override; they call super.initView to get the window setup. Bottom sheets get full width,
 * content height, bottom gravity and a window animation. Both kinds are made cancelable by back
 * press and by a touch outside.
 */
package com.jd.sdk.imui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.R;

/**
 * 封装自己的
 *
 */
public abstract class DDBaseDialog extends Dialog {
    public DDBaseDialog(@NonNull Context context) {
        // Without an explicit theme, every subclass uses the transparent dialog style.
        super(context, R.style.imui_transparent_dialog_style);
    }

    public DDBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = getLayoutResId();
        // A layout ID of 0 skips setContentView, but initView still runs.
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        // Runs after setContentView, so findViewById in initView can find the layout's views.
        initView();
    }

    protected void initView() {
        if (isBottomDialog()) {
            Window window = getWindow();
            // The window layout is set here because the dialog's window exists once onCreate runs.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.imui_anim_window_dialog);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } else {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
    }


    public abstract int getLayoutResId();

    public abstract boolean isBottomDialog();

}
