/*
 * A Button whose text size follows the scaling rules of ISizeCompatWrapper: each setTextSize call
 * is routed through innerSetTextSize, which ends in setOriginalTextSize calling the real TextView
 * method. init runs in the three-argument constructor the others delegate to, and the first attach
 * lets a view built outside an Activity scale once more.
 */
package com.weltetia.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

@SuppressLint("AppCompatCustomView")
public class JDAdaptiveButton extends AppCompatButton implements ISizeCompatWrapper {
    public JDAdaptiveButton(Context context) {
        this(context, null);
    }

    public JDAdaptiveButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDAdaptiveButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, getTextSize());
    }

    /**
     * Set only after the super constructor returns, so a setTextSize made during it sees a null
     * state and passes through unscaled.
     */
    private SizeCompatState sizeCompatState = new SizeCompatState();

    @Override
    public Context getOriginalContext() {
        return getContext();
    }

    @Override
    public SizeCompatState getSizeCompatState() {
        return sizeCompatState;
    }

    @Override
    public void setTextSize(int unit, float size) {
        innerSetTextSize(unit, size);
    }

    @Override
    public void setOriginalTextSize(int unit, float size) {
        // Goes to the superclass directly; calling the override above would recurse into
        // innerSetTextSize.
        super.setTextSize(unit, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkResetOnAttach();
    }
}
