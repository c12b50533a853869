package com.talrinor.payment.quanotor.widget.input;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.keyboard.AbsSafeKeyboardAdapter;
import com.quanotor.keyboard.SafeKeyboardAdapter;
import com.quanotor.widget.input.PasswordEditText;
import com.talrinor.payment.quanotor.widget.input.abs.AbsSecureKeyboardInput;

/**
 * The six-digit pay password typed on the security keyboard; the page hears the encrypted password
 * once the sixth digit is typed.
 */
public class CPSecureMobilePwdInput extends AbsSecureKeyboardInput<PasswordEditText> {

    private static final int PASSWORD_LENGTH = 6;

    @Nullable
    private FinishCallback finishCallback;

    public CPSecureMobilePwdInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInit(Context context) {
        final PasswordEditText editText = getInputValueView();
        if (editText != null) {
            editText.setMaxLength(PASSWORD_LENGTH);
        }
    }

    @NonNull
    @Override
    protected PasswordEditText createKeyboardInputView(@NonNull Context context) {
        return new PasswordEditText(context);
    }

    @Override
    protected void initKeyboard(@NonNull SafeKeyboardAdapter safeKeyboardAdapter, @NonNull Activity activity, @NonNull PasswordEditText editText) {
        safeKeyboardAdapter.initMobilePwd(activity, editText, new AbsSafeKeyboardAdapter.KeyboardCallback() {
            @Override
            public void onSure(String modeType) {
                if (getInputLength() == PASSWORD_LENGTH) {
                    finish();
                }
            }

            @Override
            public void onDeleteAll() {
            }

            @Override
            public void onInputAppend(String modeType) {
                if (getInputLength() == PASSWORD_LENGTH) {
                    finish();
                }
            }

            @Override
            public void onInputDelete() {
            }
        });
    }

    private void finish() {
        if (finishCallback != null) {
            finishCallback.onFinish(getEncryptContent());
        }
    }

    public void setFinishCallback(@Nullable FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * Hears the encrypted password once all six digits are typed.
     */
    public interface FinishCallback {
        void onFinish(String securePwd);
    }
}
