package com.talrinor.payment.quanotor.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Keeps a password page out of screenshots and screen recording while it shows, and lets them
 * again when it goes.
 */
public final class JDPayScreenCapture {

    private JDPayScreenCapture() {
    }

    public static void forbiddenScreenCapture(@Nullable Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void resumeScreenCapture(@Nullable Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
