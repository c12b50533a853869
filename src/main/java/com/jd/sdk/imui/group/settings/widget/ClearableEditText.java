/*
 * A white horizontal bar that holds a text field and a clear button inflated from a layout, with a
 * divider between children. The button shows only while the text is non-empty and empties the text
 * when clicked. Its touch area is 8dp larger on every side, through a TouchDelegate on this bar
 * that is rebuilt each time the button's layout changes.
 */
package com.jd.sdk.imui.group.settings.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jd.sdk.imui.R;

public class ClearableEditText extends LinearLayout implements View.OnClickListener, View.OnLayoutChangeListener {

    private final EditText mInputView;
    private final ImageButton mClearBtn;
    private final int mHotAreaExpandSize;
    private final Rect mHotAreaRect = new Rect();

    public ClearableEditText(@NonNull Context context) {
        this(context, null);
    }

    public ClearableEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout into this bar, so edit_text and clear_btn can be found below.
        LinearLayout.inflate(context, R.layout.dd_g_clearable_edittext, this);

        mInputView = findViewById(R.id.edit_text);

        mClearBtn = findViewById(R.id.clear_btn);
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tracks every edit, including setText from onClick, so the button hides as soon
                // as the text becomes empty.
                mClearBtn.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
        // Starts hidden; the watcher shows it after the first edit that leaves text in the field.
        mClearBtn.setVisibility(GONE);
        mClearBtn.setOnClickListener(this);
        // The button's bounds are only known after layout, so the enlarged touch area is computed
        // in onLayoutChange.
        mClearBtn.addOnLayoutChangeListener(this);

        setBackground(new ColorDrawable(Color.WHITE));
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.dd_g_clearable_edit_text_divider));
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        setOrientation(LinearLayout.HORIZONTAL);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 16dp left and right, 14dp top and bottom; at a density of 2.0 that is 32px and 28px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, dm);
        int padding2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, dm);
        setPadding(padding, padding2, padding, padding2);

        // expand click area
        mHotAreaExpandSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, dm);
    }

    public EditText getEditText() {
        return mInputView;
    }

    @Override
    public void onClick(View v) {
        if (v == mClearBtn) {
            // Empty text triggers afterTextChanged, which hides the button.
            mInputView.setText("");
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (v == mClearBtn) {
            // Example: a button at left 100, top 10, right 140, bottom 50 with an expand size of
            // 16 gives the rectangle 84, -6, 156, 66.
            mHotAreaRect.set(mClearBtn.getLeft() - mHotAreaExpandSize,
                    mClearBtn.getTop() - mHotAreaExpandSize,
                    mClearBtn.getRight() + mHotAreaExpandSize,
                    mClearBtn.getBottom() + mHotAreaExpandSize);
            // A view holds a single TouchDelegate, so each layout pass replaces the previous one
            // with the new bounds.
            setTouchDelegate(new TouchDelegate(mHotAreaRect, mClearBtn));
        }
    }
}
