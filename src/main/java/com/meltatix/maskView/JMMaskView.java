package com.meltatix.maskView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The intro's dimmed layer with its tip: once laid out, the tip (its first child) sits just below
 * the anchor view that it explains.
 */
public class JMMaskView extends FrameLayout {

    private View anchorView;

    public JMMaskView(Context context) {
        this(context, null);
    }

    public JMMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchorView(View anchor) {
        this.anchorView = anchor;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (anchorView == null || getChildCount() == 0) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] selfAt = new int[2];
        anchorView.getLocationInWindow(anchorAt);
        getLocationInWindow(selfAt);
        View tip = getChildAt(0);
        tip.setTranslationY(anchorAt[1] - selfAt[1] + anchorView.getHeight() - tip.getTop());
    }
}
