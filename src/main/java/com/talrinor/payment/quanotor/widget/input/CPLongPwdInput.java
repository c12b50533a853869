package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.PasswordEditText;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSelfKeyboardInput;

/**
 * The long pay password, typed hidden with the cashier's own keyboard; it is valid once it is not
 * empty.
 */
public class CPLongPwdInput extends AbsSelfKeyboardInput<PasswordEditText> {

    // The keyboard mode of the full keys.
    private static final int KEYBOARD_MODE_TOTAL = 1;

    public CPLongPwdInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPLongPwdInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
    }

    @NonNull
    @Override
    protected PasswordEditText createKeyboardInputView(@NonNull Context context) {
        return new PasswordEditText(context);
    }

    @Override
    protected int getDefaultKeyboardMode() {
        return KEYBOARD_MODE_TOTAL;
    }

    @Override
    protected boolean onVerify() {
        return !TextUtils.isEmpty(getText());
    }

    @Override
    protected boolean onVerifyWithMsg() {
        return onVerify();
    }
}
