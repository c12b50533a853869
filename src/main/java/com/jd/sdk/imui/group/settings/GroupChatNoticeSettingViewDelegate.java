/*
 * Inflates the group notice settings layout and exposes one notice text field that starts
 * read-only. Callers fill it with setNotice, switch it into edit mode with setEditMode and read
 * back the trimmed text with getNotice. create must run before initWidget, and initWidget before
 * the other methods, because they use the root view and the input field that those calls assign.
 */
package com.jd.sdk.imui.group.settings;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;

public class GroupChatNoticeSettingViewDelegate implements DDBaseDelegate {

    private boolean mInitFocusProcessed = false;
    private EditText mNoticeInputView;
    private View mRootView;

    Toolbar mToolbar;

    @Override
    public void create(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dd_fragment_group_chat_notice_setting, container,
                false);
    }

    String getNotice() {
        // Leading and trailing whitespace is dropped, so "  hi " comes back as "hi" and a notice
        // of only spaces comes back as an empty string.
        return mNoticeInputView.getText().toString().trim();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void initWidget() {
        mToolbar = mRootView.findViewById(R.id.toolbar);
        mNoticeInputView = mRootView.findViewById(R.id.group_notice_input);

        // The 2000-character cap applies to typing and pasting, and also to text passed through
        // setText.
        InputFilter[] filters = {new InputFilter.LengthFilter(2_000)};
        mNoticeInputView.setFilters(filters);
        // The field's enabled flag is the edit-mode state that isEditMode reads, so it starts out
        // read-only.
        mNoticeInputView.setEnabled(false);
    }

    boolean isEditMode() {
        return mNoticeInputView.isEnabled();
    }

    void onWindowFocusChanged(boolean hasFocus) {
    }

    void setEditMode(boolean isEdit) {
        mNoticeInputView.setEnabled(isEdit);

        if (isEdit) {
            mNoticeInputView.requestFocus();
            Utils.showKeyboard(mNoticeInputView);
        }
    }

    void setNotice(String notice) {
        mNoticeInputView.setText(notice);
        // Puts the cursor after the last character; for null, setText shows empty text, so
        // position 0 is the only valid selection.
        mNoticeInputView.setSelection(notice != null ? notice.length() : 0);
    }

}
