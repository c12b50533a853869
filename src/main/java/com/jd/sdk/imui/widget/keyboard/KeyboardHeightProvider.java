/*
 * Measures the soft keyboard height with an invisible popup that is zero pixels wide and full
 * height, set to resize when the input method shows. On every global layout of the popup's view it
 * subtracts the bottom of the visible display frame from the screen height and passes the result,
 * with the current orientation, to the registered observer. Callers set an observer, call start()
 * once the activity's content view has a window token, and call close() to drop the observer and
 * dismiss the popup.
 */
package com.jd.sdk.imui.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jd.sdk.imui.R;

/**
 * 键盘高度提供类
 */
public class KeyboardHeightProvider extends PopupWindow {
    private final Activity mActivity;
    private final View mPopupView;
    private final View mParentView;

    private KeyboardHeightObserver mObserver;

    public KeyboardHeightProvider(Activity activity) {
        mActivity = activity;

        // 借用PopupWindow布局
        LayoutInflater inflator = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the popup window becomes its owner through
        // setContentView.
        mPopupView = inflator.inflate(R.layout.view_popup_keyboard, null, false);
        setContentView(mPopupView);

        // 设置输入模式
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Marking the popup as needing the input method, together with the resize mode above,
        // makes its window shrink when the keyboard opens, which is what the layout listener
        // measures.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 父容器，用于获取 window token
        mParentView = mActivity.findViewById(android.R.id.content);

        // 宽度为0，高度为全屏
        setWidth(0);
        // Full height lets the visible frame's bottom follow the keyboard's top edge, while zero
        // width keeps the popup from covering any content.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // 设置布局改变监听事件
        mPopupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The listener is registered once in the constructor and runs on every layout pass of
            // the popup, not only when the height changes.
            if (mPopupView != null) {
                handleOnGlobalLayout();
            }
        });
    }

    /**
     * 获取屏幕方向
     */
    private int getScreenOrientation() {
        return mActivity.getResources().getConfiguration().orientation;
    }

    private void handleOnGlobalLayout() {

        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        mPopupView.getWindowVisibleDisplayFrame(rect);

        // 获取屏幕的方向
        int orientation = getScreenOrientation();
        // 键盘高度：屏幕高度减去可见区域底部
        int keyboardHeight = screenSize.y - rect.bottom;
        // Example: a 2000 px tall screen with a visible bottom of 1200 gives 800; with the
        // keyboard hidden the bottom equals the screen height and 0 is reported. Both orientation
        // branches pass the same values, so observers can get repeated identical heights.
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            notifyKeyboardHeightChanged(keyboardHeight, orientation);
        } else {
            notifyKeyboardHeightChanged(keyboardHeight, orientation);
        }
    }

    /**
     * Does nothing when no observer is set, for example after close().
     */
    private void notifyKeyboardHeightChanged(int height, int orientation) {
        if (mObserver != null) {
            mObserver.onKeyboardHeightChanged(height, orientation);
        }
    }

    public void close() {
        // The observer is cleared before dismissing, so any layout callback fired afterwards
        // reports nothing.
        mObserver = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        mObserver = observer;
    }

    public void start() {

        // Before the content view is attached its window token is null and the call does nothing,
        // so start() must be called again once the activity window exists; a second call while
        // showing is also ignored.
        if (!isShowing() && mParentView.getWindowToken() != null) {
            // Transparent background, so the measuring window draws nothing.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(mParentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

}
