/*
 * Builds the s-code edit form around a ClearableEditText and limits input to 40 characters. Every
 * text change is reported to a registered Callback so the host screen can decide again whether to
 * offer saving. The field gets focus the first time the window gains focus, and getSCode returns
 * the trimmed text.
 */
package com.jd.sdk.imui.group.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.widget.ClearableEditText;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;

public class GroupChatSCodeSettingViewDelegate implements DDBaseDelegate {

    /**
     * Set once the first focus gain has been handled, so later focus gains (for example after a
     * dialog closes) leave focus alone.
     */
    private boolean mInitFocusProcessed = false;
    private ClearableEditText mNameInputView;
    private View mRootView;

    /**
     * Null until setCallback runs; text changes made before then are not reported.
     */
    private Callback mCallback;

    Toolbar mToolbar;

    @Override
    public void create(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dd_fragment_group_chat_s_code_setting, container,
                false);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    String getSCode() {
        // Trimmed, so surrounding spaces never count as a change when the host compares against
        // the original.
        return mNameInputView.getEditText().getText().toString().trim();
    }

    @Override
    public void initWidget() {
        mToolbar = mRootView.findViewById(R.id.toolbar);
        mNameInputView = mRootView.findViewById(R.id.group_name_input);
        mNameInputView.getEditText().setHint(R.string.dd_group_s_code_setting_hint);

        // Caps the underlying EditText at 40 characters; longer text is cut off.
        InputFilter[] filters = {new InputFilter.LengthFilter(40)};
        mNameInputView.getEditText().setFilters(filters);

        mNameInputView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null check covers text set before setCallback, such as the initial value
                // from setSCode.
                if (mCallback != null) {
                    mCallback.onSCodeChanged();
                }
            }
        });
    }

    void onWindowFocusChanged(boolean hasFocus) {
        // Example: the first call with true requests focus and sets the flag; any later call does
        // nothing.
        if (!mInitFocusProcessed && hasFocus) {
            mInitFocusProcessed = true;

            mNameInputView.requestFocus();
        }
    }

    void setCallback(Callback callback) {
        mCallback = callback;
    }

    void setSCode(String sCode) {
        mNameInputView.getEditText().setText(sCode);
        // Places the cursor at the end of the new text, or at 0 when the value is null and the
        // field is empty.
        mNameInputView.getEditText().setSelection(
                sCode != null ? sCode.length() : 0);
    }

    /**
     * Implemented by the hosting activity, which rebuilds its options menu on each change.
     */
    interface Callback {
        void onSCodeChanged();
    }
}
