package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One underlined cell of the six-cell password row. Its look comes from the keyboard's bindings.
 */
public class SixUnderlineInputItemView extends TextView {
    public SixUnderlineInputItemView(Context context) {
        super(context);
    }

    public SixUnderlineInputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SixUnderlineInputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
