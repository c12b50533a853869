package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The pay pages' main button: a CPButton that follows its inputs in the same way.
 */
public class JPButton extends CPButton {

    public JPButton(@NonNull Context context) {
        super(context);
    }

    public JPButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JPButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
