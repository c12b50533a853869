package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.NumberEditText;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSelfKeyboardInput;

/**
 * A number (such as the card number's last digits the page asks for), typed with the cashier's own
 * number keyboard; valid once digits are typed.
 */
public class CPNumberInput extends AbsSelfKeyboardInput<NumberEditText> {

    // The keyboard mode of digits only.
    private static final int KEYBOARD_MODE_NUMBER = 3;

    public CPNumberInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPNumberInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
    }

    @NonNull
    @Override
    protected NumberEditText createKeyboardInputView(@NonNull Context context) {
        return new NumberEditText(context);
    }

    @Override
    protected int getDefaultKeyboardMode() {
        return KEYBOARD_MODE_NUMBER;
    }

    @Override
    protected boolean onVerify() {
        String text = getText();
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    @Override
    protected boolean onVerifyWithMsg() {
        return onVerify();
    }
}
