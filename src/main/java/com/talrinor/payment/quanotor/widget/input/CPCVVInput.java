package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.quanotor.widget.input.CVVEditText;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSelfKeyboardInput;

/**
 * A credit card's security code (CVV), typed with the cashier's own number keyboard: the three
 * digits on the back of the card.
 */
public class CPCVVInput extends AbsSelfKeyboardInput<CVVEditText> {

    // The keyboard mode of digits only.
    private static final int KEYBOARD_MODE_NUMBER = 3;
    private static final int CVV_LENGTH = 3;

    public CPCVVInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPCVVInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        setKeyText("安全码");
        CVVEditText editText = getInputValueView();
        if (editText != null) {
            editText.setHint("卡背面后三位数字");
        }
    }

    @NonNull
    @Override
    protected CVVEditText createKeyboardInputView(@NonNull Context context) {
        return new CVVEditText(context);
    }

    @Override
    protected int getDefaultKeyboardMode() {
        return KEYBOARD_MODE_NUMBER;
    }

    private boolean isValid() {
        String text = getText();
        return text != null && text.length() == CVV_LENGTH && TextUtils.isDigitsOnly(text);
    }

    @Override
    protected boolean onVerify() {
        return isValid();
    }

    @Override
    protected boolean onVerifyWithMsg() {
        if (isValid()) {
            return true;
        }
        ToastUtil.showText("请输入正确的安全码");
        onVerifyFail();
        return false;
    }
}
