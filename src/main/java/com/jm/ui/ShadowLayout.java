package com.jm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that lifts its content with a shadow while the shadow is shown (setShowShadow).
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowShadow(boolean show) {
        setElevation(show ? 4 * getResources().getDisplayMetrics().density : 0);
    }
}
