/*
 * Builds the apply screen: a title, a back action, a reason input and a send button. A send click
 * copies the current input into the button's tag and forwards the click to the listener from the
 * fragment. That way the fragment gets the reason without holding a reference to the EditText.
 */
package com.jd.sdk.imui.rosters.apply;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.ViewUtils;

public class ApplyRosterViewDelegate extends DDBaseAppDelegate {

    private EditText mEditText;
    private TextView mButton;

    /**
     * Set by the fragment; while it is null, send clicks do nothing.
     */
    private View.OnClickListener mOnClickListener;


    private void textChanged() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mButton.setBackgroundResource(R.drawable.jmq_icon_send_button_n);
                    mButton.setClickable(false);
                } else {
                    mButton.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void initWidget() {
        ViewUtils.setText(get(R.id.title_center_text), R.string.apply_roster);

        ViewUtils.setViewClickListener(mRootView, R.id.title_left_text, v -> {
            // The back action in the title bar closes the hosting activity directly.
            getActivity().finish();
        });

        mEditText = get(R.id.edit_apply_reason);

        mButton = get(R.id.btn_send);
        // The send button starts with the _s background and stays clickable, so sending with an
        // empty reason is possible.
        mButton.setBackgroundResource((R.drawable.jmq_icon_send_button_s));
        ViewUtils.setViewClickListener(mRootView, R.id.btn_send, v -> {

            if (mOnClickListener != null) {
                // The tag is written before onClick so the listener reads the text as it is at the
                // moment of the tap, which may be an empty string.
                v.setTag(mEditText.getText().toString());
                mOnClickListener.onClick(v);
            }
        });
    }

    /**
     * The click lambda reads this field at click time, so calling this before or after initWidget
     * both work.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.jmq_activity_apply_roster;
    }
}
