/*
 * Builds and shows an AlertDialog around a caller's view, then resizes its window using the
 * application's display metrics. In portrait the window is 70% of the screen wide and at most 70%
 * high. In landscape it is 32% wide and 95% high.
 */
package com.melredor.yaoyiyao;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.obdanor.app.JmAppProxy;
import com.melredor.R;

public class CenteredDialogFactory {

    public static AlertDialog showCenteredDialog(Activity activity, View view, int gravity) {
        // 创建一个AlertDialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(view);

        AlertDialog dialog = dialogBuilder.create();
        // The window is adjusted after show(), and the new size takes effect only when
        // setAttributes is called at the end.
        dialog.show();

        // 设置dialog对齐方式
        Window window = dialog.getWindow();
        window.setGravity(gravity);

        //设置dialog的背景
        window.setBackgroundDrawableResource(R.drawable.jmui_dialog_bg);

        // 获取Window的LayoutParams
        WindowManager.LayoutParams params = window.getAttributes();

        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = JmAppProxy.mInstance.getApplication().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // 测量View的高度
        view.measure(View.MeasureSpec.makeMeasureSpec((int) (screenWidth * 0.7f), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is measured at no more than 70% of the screen width, with unbounded height,
        // which yields its natural content height.
        int desiredHeight = view.getMeasuredHeight();

        // 根据场景调整窗口大小
        if (screenHeight > screenWidth) {
            // 竖屏，宽度为屏幕的70%，高度最多为屏幕的70%
            params.width = (int) (screenWidth * 0.7f);
            int maxHeight = (int) (screenHeight * 0.7f);

            // Example: on a 1080x2400 portrait screen the width becomes 756 and maxHeight 1680.
            // Content measuring 1900 is capped to 1680, while content measuring 800 leaves
            // params.height as the window already had it.
            if (desiredHeight > maxHeight) {
                params.height = maxHeight;
            }
        } else {
            // 横屏，宽度为屏幕的32%，高度为屏幕的95%
            params.width = (int) (screenWidth * 0.32f);
            // The landscape branch ignores the measured height altogether.
            params.height = (int) (screenHeight * 0.95f);
        }

        // 重新应用调整后的LayoutParams
        window.setAttributes(params);

        return dialog;

    }
}
