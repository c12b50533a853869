/*
 * Static helpers that hide or show the soft keyboard through the activity's InputMethodManager,
 * and that test whether a touch fell outside an EditText so the caller can hide the keyboard. Each
 * keyboard helper returns quietly on a null activity, view or token, and prints any exception
 * instead of throwing it.
 */
package com.talrinor.payment.quanotor.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil {
    public static void hideSoftInput(Activity activity, IBinder iBinder) {
        if (activity == null)
            return;
        if (iBinder != null) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void showSoftInput(Activity activity, View v) {
        if (activity == null)
            return;
        if (v != null) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT is passed as the show flag; it is handed to showSoftInput as is.
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Hides the keyboard using the window token of the focused view; when no view has focus,
     * nothing happens.
     */
    public static void closeSoftInput(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        IBinder iBinder = activity.getCurrentFocus().getWindowToken();
        if (iBinder != null) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* 判断是否需要隐藏软键盘 */
    public static boolean isShouldHideInput(View v, MotionEvent event, int screenHeight) {
        // Only EditText views are tested; any other view, including null, gives false.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
        //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: with screenHeight 1920 and dip2px(200) returning 600, offset is 1320, so a
            // box at top 100 with height 80 is tested as 1420 to 1500. With an offset of 150 or
            // less, the box is used unshifted.
            int offset = screenHeight - ConvertUtil.dip2px(200);
            // 高度差超过阈值时，输入框区域按该差值下移
            if (offset > 150) {
                top += offset;
                bottom += offset;
            }
            // The bounds are strict, so a touch exactly on an edge counts as outside and returns
            // true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
