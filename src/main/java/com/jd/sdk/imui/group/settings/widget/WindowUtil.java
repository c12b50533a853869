/*
 * Makes a window fill the screen, with a transparent status bar whose icon tone follows
 * lightStatusBar. LoadingDialog applies this from its dialog's onCreate, and a null window is
 * ignored.
 */
package com.jd.sdk.imui.group.settings.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

final class WindowUtil {

    private WindowUtil() {
    }

    @SuppressLint("ObsoleteSdkInt")
    static void immersive(@Nullable Window window, boolean lightStatusBar) {
        if (window == null) {
            return;
        }

        // Below API 23 the status bar is left as it is, and only the layout size is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Transparent status bar
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            // The light flag asks for dark status-bar icons suited to a light background; clearing
            // it restores light icons.
            if (lightStatusBar) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility = visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(visibility);
        }

        // The full-screen layout is applied on every API level.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
