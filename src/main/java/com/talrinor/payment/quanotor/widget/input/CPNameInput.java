package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.widget.input.abs.AbsKeyboardInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardUtil;

/**
 * The card holder's name, typed with the system keyboard; valid at 2 to 50 characters, spaces
 * not counted.
 */
public class CPNameInput extends AbsKeyboardInput<EditText> {

    private static final int MIN_LENGTH = 2;
    private static final int MAX_LENGTH = 50;

    public CPNameInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPNameInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(@NonNull Context context) {
        setKeyText("姓名");
    }

    @NonNull
    @Override
    protected EditText createKeyboardInputView(@NonNull Context context) {
        return new EditText(context);
    }

    @Override
    protected void initKeyboardInputView(@NonNull Context context, @NonNull EditText view) {
    }

    @Override
    protected void realShowKeyboard(@NonNull EditText view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void realHideKeyboard(@Nullable EditText view) {
        if (view != null) {
            KeyboardUtil.hideSystemKeyboard(view);
        }
    }

    private boolean isValid() {
        String text = getText();
        int length = text == null ? 0 : text.replaceAll("\\s", "").length();
        return length >= MIN_LENGTH && length <= MAX_LENGTH;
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
        ToastUtil.showText("请输入正确的姓名");
        onVerifyFail();
        return false;
    }
}
