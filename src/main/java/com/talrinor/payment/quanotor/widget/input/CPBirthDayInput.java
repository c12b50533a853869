package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.quanotor.widget.input.BirthdayEditText;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSelfKeyboardInput;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A birthday, typed as yyyyMMdd with the cashier's own number keyboard; valid when it is a real
 * date not after today.
 */
public class CPBirthDayInput extends AbsSelfKeyboardInput<BirthdayEditText> {

    // The keyboard mode of digits only.
    private static final int KEYBOARD_MODE_NUMBER = 3;

    public CPBirthDayInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPBirthDayInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        setKeyText("出生日期");
        BirthdayEditText editText = getInputValueView();
        if (editText != null) {
            editText.setHint("如19900101");
        }
    }

    @NonNull
    @Override
    protected BirthdayEditText createKeyboardInputView(@NonNull Context context) {
        return new BirthdayEditText(context);
    }

    @Override
    protected int getDefaultKeyboardMode() {
        return KEYBOARD_MODE_NUMBER;
    }

    private boolean isValid() {
        String text = getText();
        if (text == null || text.length() != 8) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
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
        ToastUtil.showText("请输入正确的出生日期");
        onVerifyFail();
        return false;
    }
}
