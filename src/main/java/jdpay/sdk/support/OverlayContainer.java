package jdpay.sdk.support;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The layer that a popup's content is shown in, over the activity.
 */
public class OverlayContainer extends FrameLayout {

    public OverlayContainer(@NonNull Context context) {
        super(context);
        setClickable(false);
    }

    public void setContent(@NonNull ViewSupplier supplier) {
        removeAllViews();
        View content = supplier.getView();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(VISIBLE);
    }

    public void clearAnimations() {
        clearAnimation();
    }

    public void startAnimations(@NonNull Animation animation) {
        setVisibility(VISIBLE);
        startAnimation(animation);
    }

    public void hideAll() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
