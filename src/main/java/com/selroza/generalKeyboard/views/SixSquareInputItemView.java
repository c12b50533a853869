package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One square cell of the six-cell password row. Its look comes from the keyboard's bindings.
 */
public class SixSquareInputItemView extends TextView {
    public SixSquareInputItemView(Context context) {
        super(context);
    }

    public SixSquareInputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SixSquareInputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
