package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A key of the security keyboard's number pads. Its look comes from the keyboard's bindings.
 */
public class NumberKeyView extends Button {
    public NumberKeyView(Context context) {
        super(context);
    }

    public NumberKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
