package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.PasswordEditText;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSelfKeyboardInput;

/**
 * The six-digit pay password, typed hidden with the cashier's own number keyboard; the listener
 * hears the password once its sixth digit is typed.
 */
public class CPMobilePwdInput extends AbsSelfKeyboardInput<PasswordEditText> {

    // The keyboard mode of digits only.
    private static final int KEYBOARD_MODE_NUMBER = 3;
    private static final int PASSWORD_LENGTH = 6;

    @Nullable
    private TextInputListener textInputListener;

    public CPMobilePwdInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPMobilePwdInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        final PasswordEditText editText = getInputValueView();
        if (editText == null) {
            return;
        }
        editText.setMaxLength(PASSWORD_LENGTH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textInputListener != null && s.length() == PASSWORD_LENGTH) {
                    textInputListener.onTextInputFinished(s.toString());
                }
            }
        });
    }

    @NonNull
    @Override
    protected PasswordEditText createKeyboardInputView(@NonNull Context context) {
        return new PasswordEditText(context);
    }

    @Override
    protected int getDefaultKeyboardMode() {
        return KEYBOARD_MODE_NUMBER;
    }

    public void setTextInputListener(@Nullable TextInputListener listener) {
        textInputListener = listener;
    }

    @Override
    protected boolean onVerify() {
        String text = getText();
        return text != null && text.length() == PASSWORD_LENGTH && TextUtils.isDigitsOnly(text);
    }

    @Override
    protected boolean onVerifyWithMsg() {
        return onVerify();
    }

    /**
     * Hears the whole password once it is typed.
     */
    public interface TextInputListener {
        void onTextInputFinished(@NonNull CharSequence text);
    }
}
