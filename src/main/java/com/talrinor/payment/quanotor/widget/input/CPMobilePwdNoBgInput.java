package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The six-digit pay password on the cashier's own keyboard, drawn without the input's own
 * background, for pages that draw the frame around it themselves.
 */
public class CPMobilePwdNoBgInput extends CPMobilePwdInput {

    public CPMobilePwdNoBgInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
    }

    public CPMobilePwdNoBgInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(null);
    }
}
