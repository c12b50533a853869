package jdpay.sdk.support;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Puts a popup's layer into a window of its own over the activity.
 */
public class WindowManagerAttacher implements PopupHost {

    private OverlayContainer container;

    @Override
    public boolean prepare(@NonNull Activity activity, @NonNull OverlayContainer content) {
        if (activity.isFinishing()) {
            return false;
        }
        container = content;
        if (content.getParent() != null) {
            return true;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.CENTER;
        try {
            activity.getWindowManager().addView(content, lp);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean attachTo(@NonNull LinearLayout parent) {
        if (container == null || container.getParent() != null) {
            return false;
        }
        parent.addView(container);
        return true;
    }

    @Override
    public void addView(View view) {
        if (container != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }
}
