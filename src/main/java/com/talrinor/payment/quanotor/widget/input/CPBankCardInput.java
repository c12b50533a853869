package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.quanotor.widget.input.BankCardEditText;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSelfKeyboardInput;

/**
 * A bank card number, typed with the cashier's own number keyboard and shown in groups of four;
 * valid at 12 to 21 digits.
 */
public class CPBankCardInput extends AbsSelfKeyboardInput<BankCardEditText> {

    // The keyboard mode of digits only.
    private static final int KEYBOARD_MODE_NUMBER = 3;

    public CPBankCardInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPBankCardInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        setKeyText("卡号");
        BankCardEditText editText = getInputValueView();
        if (editText != null) {
            editText.setHint("请输入银行卡号");
        }
    }

    @NonNull
    @Override
    protected BankCardEditText createKeyboardInputView(@NonNull Context context) {
        return new BankCardEditText(context);
    }

    @Override
    protected int getDefaultKeyboardMode() {
        return KEYBOARD_MODE_NUMBER;
    }

    private boolean isValid() {
        String text = getText();
        // The group spaces are not part of the number.
        String number = text == null ? "" : text.replaceAll("\\s", "");
        return number.length() >= 12 && number.length() <= 21 && TextUtils.isDigitsOnly(number);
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
        ToastUtil.showText("请输入正确的银行卡号");
        onVerifyFail();
        return false;
    }
}
