/*
 * Base for inputs that type through an in-app keyboard hosted by a KeyboardContainer, which is
 * attached with bindKeyboard. Focus changes from the parent call realShowKeyboard and
 * realHideKeyboard, which pass this input to the container's show and hide. The container reads
 * back the edit text and the keyboard mode through the KeyboardUser methods.
 */
package com.talrinor.payment.quanotor.widget.input.abs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardUser;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardUtil;

public abstract class AbsSelfKeyboardInput<T extends EditText> extends AbsKeyboardInput<T> implements KeyboardUser {

    private static final String TAG = AbsSelfKeyboardInput.class.getSimpleName();

    private int keyboardMode = 0;
    @Nullable
    private KeyboardContainer keyboardContainer;

    public AbsSelfKeyboardInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSelfKeyboardInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onInitView(@NonNull Context context) {
        onInit();
    }

    protected abstract void onInit();

    @NonNull
    @Override
    protected abstract T createKeyboardInputView(@NonNull Context context);

    @Override
    protected final void initKeyboardInputView(@NonNull Context context, @NonNull T editText) {
        KeyboardUtil.disableSystemKeyboard(editText);
    }

    protected final void realShowKeyboard(@NonNull T view) {

        // The system keyboard is hidden before the container is asked to show, whether or not a
        // container is bound.
        KeyboardUtil.hideSystemKeyboard(view);
        if (keyboardContainer == null) {
            new StringBuilder().append(this).append(":未执行bindKeyboard");
            new RuntimeException();
        } else {
            keyboardContainer.show(this);
        }

    }

    @Override
    protected final void realHideKeyboard(@Nullable T view) {
        if (keyboardContainer == null) {
            new StringBuilder().append(this).append(":未执行bindKeyboard");
            new RuntimeException();
        } else {
            keyboardContainer.hide(this);
        }
    }

    protected abstract int getDefaultKeyboardMode();

    public final void setKeyboardMode(int keyboardMode) {
        this.keyboardMode = keyboardMode;
    }

    /**
     * Replaces any earlier container; later shows, hides and back handling use the new one.
     */
    public final void bindKeyboard(@NonNull KeyboardContainer keyboardContainer) {
        this.keyboardContainer = keyboardContainer;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键时若键盘正在显示，则先隐藏键盘
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyboardContainer == null) {
                new StringBuilder().append(this).append(":未执行bindKeyboard");
                new RuntimeException();
            } else if (keyboardContainer.isShow()) {
                keyboardContainer.hide(this);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final int getKeyboardMode() {
        // A value of 0 means no mode is set. Example: without a setKeyboardMode call, or after
        // setKeyboardMode(0), the subclass default is returned, while setKeyboardMode(2) yields 2.
        int mode = keyboardMode;
        if (mode == 0) {
            mode = getDefaultKeyboardMode();
        }
        return mode;
    }

    @Override
    public final EditText getEditText() {
        return getInputValueView();
    }
}
