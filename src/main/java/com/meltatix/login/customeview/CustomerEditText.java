package com.meltatix.login.customeview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The login screens' input: one hint while it is idle and another while it has focus, and a clear
 * button (bindClearView) that shows while it has focus and text, and empties it.
 */
public class CustomerEditText extends AppCompatEditText {
    private CharSequence idleHint;
    private CharSequence focusedHint;
    private View clearView;
    private OnFocusChangeListener focusChangeListener;

    public CustomerEditText(Context context) {
        this(context, null);
    }

    public CustomerEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnFocusChangeListener((v, hasFocus) -> {
            updateHint();
            updateClearView();
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearView();
            }
        });
    }

    /** The hints: label (unused when null) and the hint while idle and while focused. */
    public void setupHint(CharSequence label, CharSequence idleHint, CharSequence focusedHint) {
        this.idleHint = idleHint;
        this.focusedHint = focusedHint;
        updateHint();
    }

    public void bindClearView(View clearView) {
        this.clearView = clearView;
        if (clearView != null) {
            clearView.setOnClickListener(v -> setText(""));
        }
        updateClearView();
    }

    /** Hears focus changes beside the input's own hint and clear button handling. */
    public void setFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    private void updateHint() {
        CharSequence hint = hasFocus() && focusedHint != null ? focusedHint : idleHint;
        if (hint != null) {
            setHint(hint);
        }
    }

    private void updateClearView() {
        if (clearView != null) {
            clearView.setVisibility(hasFocus() && !TextUtils.isEmpty(getText()) ? View.VISIBLE : View.GONE);
        }
    }
}
