package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.widget.input.abs.AbsKeyboardInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardUtil;

/**
 * The bank search box, typed with the system keyboard; the page hears each change of its text.
 */
public class CPSearchInput extends AbsKeyboardInput<EditText> {

    public CPSearchInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPSearchInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(@NonNull Context context) {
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

    public EditText getEditText() {
        return getInputValueView();
    }
}
