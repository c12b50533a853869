package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.quanotor.widget.input.PhoneNumberEditText;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSelfKeyboardInput;

/**
 * The bank's reserved phone number, typed with the cashier's own number keyboard and shown in
 * groups. The number the server gave (it may be masked) stays valid while it is left as it is.
 */
public class CPPhoneInput extends AbsSelfKeyboardInput<PhoneNumberEditText> {

    // The keyboard mode of digits only.
    private static final int KEYBOARD_MODE_NUMBER = 3;
    private static final int PHONE_LENGTH = 11;

    @Nullable
    private String originMobile;

    public CPPhoneInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPPhoneInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        setKeyText("手机号");
        PhoneNumberEditText editText = getInputValueView();
        if (editText != null) {
            editText.setHint("银行预留手机号");
        }
    }

    @NonNull
    @Override
    protected PhoneNumberEditText createKeyboardInputView(@NonNull Context context) {
        return new PhoneNumberEditText(context);
    }

    @Override
    protected int getDefaultKeyboardMode() {
        return KEYBOARD_MODE_NUMBER;
    }

    /**
     * The number the server gave for the card, as it shows it.
     */
    public void setOriginMobile(@Nullable String originMobile) {
        this.originMobile = originMobile;
    }

    /**
     * The typed number without its group spaces.
     */
    @NonNull
    public String getPhoneNumber() {
        String text = getText();
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    private boolean isValid() {
        String phone = getPhoneNumber();
        if (!TextUtils.isEmpty(originMobile) && phone.equals(originMobile.replaceAll("\\s", ""))) {
            return true;
        }
        return phone.length() == PHONE_LENGTH && TextUtils.isDigitsOnly(phone);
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
        ToastUtil.showText("请输入正确的手机号");
        onVerifyFail();
        return false;
    }
}
