package jdpay.sdk.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Puts a popup's layer into the activity's decor view.
 */
public class ViewGroupOverlayAttacher implements PopupHost {

    private OverlayContainer container;

    @Override
    public boolean prepare(@NonNull Activity activity, @NonNull OverlayContainer content) {
        if (activity.isFinishing() || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) {
            return false;
        }
        container = content;
        if (content.getParent() != decor) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            ((ViewGroup) decor).addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean attachTo(@NonNull LinearLayout parent) {
        if (container == null || container.getParent() == parent) {
            return false;
        }
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        parent.addView(container);
        return true;
    }

    @Override
    public void addView(View view) {
        if (container != null) {
            container.addView(view);
        }
    }
}
