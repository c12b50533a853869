package com.talrinor.payment.quanotor.widget.input;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.keyboard.AbsSafeKeyboardAdapter;
import com.quanotor.keyboard.SafeKeyboardAdapter;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSecureKeyboardInput;

/**
 * The long pay password typed on the security keyboard's full keys; the page hears each key and,
 * on the keyboard's confirm, the encrypted password.
 */
public class CPSecureLongPwdInput extends AbsSecureKeyboardInput<EditText> {

    @Nullable
    private KeyboardCallback keyboardCallback;

    public CPSecureLongPwdInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInit(Context context) {
        final EditText editText = getInputValueView();
        if (editText != null) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @NonNull
    @Override
    protected EditText createKeyboardInputView(@NonNull Context context) {
        return new EditText(context);
    }

    @Override
    protected void initKeyboard(@NonNull SafeKeyboardAdapter safeKeyboardAdapter, @NonNull Activity activity, @NonNull EditText editText) {
        safeKeyboardAdapter.initLongPwd(activity, editText, new AbsSafeKeyboardAdapter.KeyboardCallback() {
            @Override
            public void onSure(String content) {
                if (keyboardCallback != null) {
                    keyboardCallback.onFinish(content);
                }
            }

            @Override
            public void onDeleteAll() {
                if (keyboardCallback != null) {
                    keyboardCallback.onDeleteAll();
                }
            }

            @Override
            public void onInputAppend(String inputText) {
                if (keyboardCallback != null) {
                    keyboardCallback.onInputAppend(inputText);
                }
            }

            @Override
            public void onInputDelete() {
                if (keyboardCallback != null) {
                    keyboardCallback.onInputDelete();
                }
            }
        });
    }

    public void setKeyboardCallback(@Nullable KeyboardCallback keyboardCallback) {
        this.keyboardCallback = keyboardCallback;
    }

    /**
     * Hears the security keyboard: each key typed or deleted, and its confirm with the encrypted
     * password.
     */
    public interface KeyboardCallback {
        void onFinish(String securePwd);

        void onInputAppend(String inputStr);

        void onInputDelete();

        void onDeleteAll();
    }
}
