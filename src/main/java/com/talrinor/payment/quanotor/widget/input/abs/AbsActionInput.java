/*
 * Base for inputs whose tap opens a custom panel instead of a soft keyboard. The subclass creates
 * the input view, and the system keyboard is disabled on it. A tap on the field or on the edit
 * icon routes to showAction. showAction checks that the widget is visible, enabled and valid,
 * moves focus onto the input, hides any system keyboard and then asks the subclass to open its
 * panel. hideAction drops that focus under focus protection before asking the subclass to close
 * the panel.
 */
package com.talrinor.payment.quanotor.widget.input.abs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.widget.keyboard.KeyboardUtil;

/**
 * 这个操作的含义不只是点击输入框才拉起指定View。而是包含被聚焦的View。
 * 因此会出现输入框失去焦点但是指定View仍然显示的情况。
 */
public abstract class AbsActionInput<P extends TextView> extends AbsInput<P> {

    private static final String TAG = AbsActionInput.class.getSimpleName();

    public AbsActionInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsActionInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onInitView(@NonNull Context context) {
        onInit(context);
        setEditOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction();
            }
        });
    }

    protected abstract void onInit(Context context);

    /**
     * Does nothing when there is no input view or it is not focused, so repeated calls are
     * harmless.
     */
    protected void clearInputFocus() {
        P view = getInputValueView();
        if (view == null) {
            return;
        }
        if (view.isFocused()) {
            setFocusProtected(true);
            view.clearFocus();
            setFocusProtected(false);
        }
    }

    @Override
    protected final P createInputValueView(@NonNull Context context) {
        P view = createActionInputView(context);
        KeyboardUtil.disableSystemKeyboard(view);
        return view;
    }

    protected abstract P createActionInputView(@NonNull Context context);

    /**
     * An action input shows no edit icon of its own; a tap on one set by the page opens the panel.
     */
    @Override
    protected AbsInput.EditIconCallback createEditIconCallback() {
        return new EditIconCallback() {
            @Override
            public int getIconId(CharSequence item, boolean hasFocus, boolean isEnable) {
                return -1;
            }

            @Override
            public void onIconClick(CharSequence item) {
                showAction();
            }

            @NonNull
            @Override
            public CharSequence getDescription(CharSequence item) {
                return "";
            }
        };
    }

    public final void showAction() {
        if (getVisibility() != View.VISIBLE){
            return;
        }
        if (!isEnabled()){
            return;
        }
        P view = getInputValueView();
        if (view == null) {
            return;
        }
        if (isInValidView()){
            return;
        }
        //无论当前焦点在哪里，都触发一次焦点变换
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (!view.isFocused()) {
            view.requestFocus();
        }
        //手动关闭系统键盘
        KeyboardUtil.hideSystemKeyboard(view);
        realShowAction();
    }

    protected abstract void realShowAction();

    public final void hideAction() {
        clearInputFocus();
        realHideAction();
    }

    protected abstract void realHideAction();

}
