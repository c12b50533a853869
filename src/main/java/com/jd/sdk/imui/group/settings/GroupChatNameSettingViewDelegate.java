/*
 * Provides the view for the group-name page. It holds an edit field limited to 40 characters that
 * notifies a callback after each text change, a toolbar exposed to the activity, and a one-time
 * focus request. getName returns the trimmed text, so surrounding whitespace never reaches the
 * caller's comparison or save.
 */
package com.jd.sdk.imui.group.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.jd.sdk.imui.group.settings.widget.ClearableEditText;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;

public class GroupChatNameSettingViewDelegate implements DDBaseDelegate {

    Toolbar mToolbar;

    /**
     * Ensures that only the first window focus gain moves focus into the field; later focus gains
     * leave focus where the user put it.
     */
    private boolean mInitFocusProcessed = false;
    private View mRootView;
    private ClearableEditText mNameInputView;

    private Callback mCallback;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dd_group_chat_name_setting_activity, container, false);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void initWidget() {
        mToolbar = (Toolbar) mRootView.findViewById(R.id.toolbar);

        mNameInputView = (ClearableEditText) mRootView.findViewById(R.id.edittext_name);
        mNameInputView.getEditText().setHint(R.string.dd_group_name_setting_hint);
        // 过滤字符个数
        InputFilter[] filters = {new InputFilter.LengthFilter(40)};
        // The length filter caps typed and pasted input, and also text set through setName.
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
                // mCallback is null until setCallback is called, so edits made before then are not
                // reported.
                if (mCallback != null) {
                    mCallback.onNameChanged();
                }
            }
        });
    }

    void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !mInitFocusProcessed) {
            mInitFocusProcessed = true;
            mNameInputView.requestFocus();
        }
    }

    String getName() {
        // Example: "  Team  " returns "Team", and text made only of spaces returns an empty
        // string.
        return mNameInputView.getEditText().getText().toString().trim();
    }

    void setName(String name) {
        mNameInputView.getEditText().setText(name);
        // Puts the cursor at the end of the text; a null name places it at 0. A name longer
        // than 40 chars is cut by the length filter, so the length of the shown text is used.
        mNameInputView.getEditText().setSelection(mNameInputView.getEditText().getText().length());
    }

    void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Implemented by the activity so it can react to each edit, for example by rebuilding its
     * menu.
     */
    interface Callback {

        void onNameChanged();
    }
}
