package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSelfKeyboardInput;

/**
 * An identity document's number for its cert type, typed with the cashier's own keyboard. An ID
 * card's number has 15 or 18 characters (the last may be X); other types only need one. The
 * server's masked number, left as it is, stands for the number the server holds.
 */
public class CPCertIdInput extends AbsSelfKeyboardInput<EditText> {

    // The keyboard mode of digits only.
    private static final int KEYBOARD_MODE_NUMBER = 3;

    @Nullable
    private String certType = LocalPayConfig.JDPCertTypeInfo.CERT_TYPE_ID;
    @Nullable
    private String originText;

    public CPCertIdInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPCertIdInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        setKeyText("证件号");
    }

    @NonNull
    @Override
    protected EditText createKeyboardInputView(@NonNull Context context) {
        return new EditText(context);
    }

    @Override
    protected int getDefaultKeyboardMode() {
        return KEYBOARD_MODE_NUMBER;
    }

    public void setCertType(@Nullable String certType) {
        this.certType = certType;
    }

    /**
     * Another cert type was chosen: the number typed for the old one is cleared.
     */
    public void reSetCertType(@Nullable String certType) {
        this.certType = certType;
        this.originText = null;
        setText("");
    }

    @Nullable
    public String getCertType() {
        return certType;
    }

    /**
     * The number the server holds for the masked number it gave.
     */
    public void setOriginText(@Nullable String originText) {
        this.originText = originText;
    }

    /**
     * The typed number without spaces; while the server's masked number is left as it is, the
     * number the server holds.
     */
    @NonNull
    public String getCertNum() {
        String text = getText();
        text = text == null ? "" : text.replaceAll("\\s", "");
        if (!TextUtils.isEmpty(originText) && text.contains("*")) {
            return originText;
        }
        return text;
    }

    private boolean isValid() {
        String number = getCertNum();
        if (!LocalPayConfig.JDPCertTypeInfo.CERT_TYPE_ID.equals(certType)) {
            return !number.isEmpty();
        }
        if (number.length() == 15) {
            return TextUtils.isDigitsOnly(number);
        }
        if (number.length() == 18) {
            char last = number.charAt(17);
            return TextUtils.isDigitsOnly(number.substring(0, 17))
                    && (Character.isDigit(last) || last == 'X' || last == 'x');
        }
        return false;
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
        ToastUtil.showText("请输入正确的证件号");
        onVerifyFail();
        return false;
    }
}
