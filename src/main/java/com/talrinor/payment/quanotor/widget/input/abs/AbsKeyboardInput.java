/*
 * Base for EditText-backed inputs that show a keyboard on focus. Gaining focus on the input view
 * calls the subclass hook realShowKeyboard, and losing it calls realHideKeyboard. A tap calls
 * showKeyboard and then the listener stored by setEditOnClickListener, which this class keeps
 * itself rather than passing up. The edit icon acts as a clear button when the focused field has
 * text. When tips are enabled, a tip is available and the field is empty, it becomes a question
 * icon that opens a TipDialog.
 */
package com.talrinor.payment.quanotor.widget.input.abs;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.widget.dialog.TipDialog;

public abstract class AbsKeyboardInput<T extends EditText> extends AbsInput<T> {

    @Nullable
    private TipContent mTipContent;
    @Nullable
    private TipContent defaultTipContent;
    /**
     * Toggled by setDialogTipEnable; while false the icon never offers a tip.
     */
    private boolean mTipable;

    public AbsKeyboardInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsKeyboardInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected abstract void onInitView(@NonNull Context context);

    @Override
    protected final T createInputValueView(@NonNull Context context) {
        T inputValueView = createKeyboardInputView(context);
        initKeyboardInputView(context, inputValueView);
        setDefaultEditOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    realShowKeyboard(inputValueView);
                }else {
                    realHideKeyboard(inputValueView);
                }
            }
        });
        // super is called because this class overrides setEditOnClickListener to only store the
        // caller's listener, which then runs after showKeyboard.
        super.setEditOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
                if (mEditOnClickListener != null) {
                    mEditOnClickListener.onClick(v);
                }
            }
        });
        // Read once at creation; content passed to setTipContent later takes priority over it in
        // getTipContent.
        defaultTipContent = getDefaultTipContent();
        return inputValueView;
    }

    @Nullable
    protected TipContent getDefaultTipContent() {
        return null;
    }

    @NonNull
    protected abstract T createKeyboardInputView(@NonNull Context context);

    protected abstract void initKeyboardInputView(@NonNull Context context, @NonNull T view);

    protected abstract void realShowKeyboard(@NonNull T view);

    public final void showKeyboard() {
        if (getVisibility() != View.VISIBLE){
            return;
        }
        if (!isEnabled()){
            return;
        }
        T view = getInputValueView();
        if (view == null) {
            return;
        }
        if (isInValidView()){
            return;
        }
        // An unfocused view gains focus, and the focus listener shows the keyboard. An already
        // focused view fires no focus change, so the keyboard is shown directly.
        if (!view.isFocused()) {
            view.requestFocus();
        }else {
            realShowKeyboard(view);
        }
    }

    public final void hideKeyboard() {
        T inputValueView = getInputValueView();
        if (inputValueView != null){
            if (inputValueView.isFocused()) {
                setFocusProtected(true);
                inputValueView.clearFocus();
                setFocusProtected(false);
            }
        }
        // Called even when the input view is null or was not focused, which is why the hook takes
        // a nullable view.
        realHideKeyboard(inputValueView);
    }

    protected abstract void realHideKeyboard(@Nullable T view);

    @Override
    protected AbsInput.EditIconCallback createEditIconCallback() {
        return new EditIconCallback() {

            // Set by getIconId and read by onIconClick, so the dialog shows the tip chosen when
            // the icon was last computed.
            private TipContent tipContent;

            @NonNull
            @Override
            public CharSequence getDescription(CharSequence text) {
                if (mTipable && TextUtils.isEmpty(text)) {
                    return "提示";
                } else {
                    return "清除";
                }
            }

            @Override
            public int getIconId(CharSequence text, boolean focused, boolean altered) {
                // Example: focused, altered, empty text, tips on and a tip set gives the question
                // icon. The same with text "a" gives the clear icon. When unfocused, the result is
                // -1 and no icon is shown.
                if (altered && focused) {
                    if (TextUtils.isEmpty(text)) {
                        if (mTipable) {
                            tipContent = getTipContent();
                            if (tipContent != null) {
                                return R.drawable.jp_paysdk_ic_e_question;
                            }
                        }
                    } else {
                        return R.drawable.jp_paysdk_ic_e_clear;
                    }
                }
                return -1;
            }

            @Override
            public void onIconClick(CharSequence text) {
                // Uses the same test as getDescription: an empty field with tips on takes the
                // dialog path; otherwise the text is cleared and onClear runs.
                if (mTipable && TextUtils.isEmpty(text)) {
                    BaseActivity activity = getBaseActivity();
                    if (activity != null) {
                        TipDialog tipDialog = new TipDialog(activity, tipContent);
                        tipDialog.show();
                    } else BuryManager.getEllaRia().e("CPEdit_onRightIconClick_ERROR", "CPEdit onRightIconClick 63  context=" + getContext() + " ");
                } else {
                    EditText editText = getInputValueView();
                    if (editText != null) {
                        Editable editable = editText.getEditableText();
                        if (editable != null) {
                            editable.clear();
                            onClear();
                        }
                    }
                }
            }
        };
    }

    /**
     * Hook run after the icon clears the text; empty by default.
     */
    protected void onClear() {
    }

    private TipContent getTipContent() {
        if (mTipContent != null) {
            return mTipContent;
        }
        return defaultTipContent;
    }

    private View.OnClickListener mEditOnClickListener;

    @Override
    public void setEditOnClickListener(View.OnClickListener listener) {
        this.mEditOnClickListener = listener;
    }

    public void setTipContent(@Nullable AbsInput.TipContent mTipContent) {
        this.mTipContent = mTipContent;
    }

    /**
     * The icon is refreshed at once because getIconId depends on mTipable.
     */
    public final void setDialogTipEnable(boolean tipable) {
        this.mTipable = tipable;
        updateEditIcon();
    }
}
