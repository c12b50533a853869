package com.talrinor.payment.quanotor.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that the activity's fragments are stacked in.
 */
public class FragmentContainerLayout extends FrameLayout {
    public FragmentContainerLayout(Context context) {
        super(context);
    }

    public FragmentContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
