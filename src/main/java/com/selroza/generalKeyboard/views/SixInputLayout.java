package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The six-cell password row of the security keyboard's functional panels. Its look comes from the keyboard's bindings.
 */
public class SixInputLayout extends LinearLayout {
    public SixInputLayout(Context context) {
        super(context);
    }

    public SixInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SixInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
