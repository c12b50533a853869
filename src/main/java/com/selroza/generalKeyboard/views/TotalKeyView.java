package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A key of the security keyboard's full (letter, number, symbol) keyboards. Its look comes from the keyboard's bindings.
 */
public class TotalKeyView extends Button {
    public TotalKeyView(Context context) {
        super(context);
    }

    public TotalKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
