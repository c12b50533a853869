/*
 * EditText that shows a clear icon at its right end while it has focus and holds text, and empties
 * itself when that icon is tapped. It listens to its own focus and text events, updates the icon
 * from the hasFocus flag and text length, then passes each event on to an optional
 * TextChangeListener.
 */
package com.jd.feedback.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jd.feedback.R;

public class JDClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearDrawable;
    private boolean hasFocus;
    private TextChangeListener listener;

    public interface TextChangeListener {
        void afterTextChanged(Editable editable);

        void onFocusChanged(View view, boolean hasFocus);

        void onTextChanged(CharSequence text, int start, int before, int count);
    }

    public JDClearEditText(Context context) {
        this(context, null);
    }

    public JDClearEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.editTextStyle);
    }

    public JDClearEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable. One set in XML is reused as the clear icon; otherwise the
        // library's delete drawable is loaded.
        this.clearDrawable = getCompoundDrawables()[2];
        if (this.clearDrawable == null) {
            this.clearDrawable = getResources().getDrawable(R.drawable.delete);
        }
        // setCompoundDrawables draws with the bounds already set, so they are fixed once here at
        // intrinsic size.
        this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
        // Shown at start only when there is initial text, even before the view gains focus.
        setClearIconVisible(!TextUtils.isEmpty(getText()) && getText().length() > 0);
        // Registers itself, so a later setOnFocusChangeListener call would replace this handler
        // and stop focus-driven icon updates.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.listener != null) {
            this.listener.afterTextChanged(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        this.hasFocus = focused;
        setClearIconVisible(focused && getText().length() > 0);
        if (this.listener != null) {
            this.listener.onFocusChanged(view, focused);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The icon follows the text only while focused; text set while unfocused leaves it as it
        // was.
        if (this.hasFocus) {
            setClearIconVisible(text.length() > 0);
        }
        if (this.listener != null) {
            this.listener.onTextChanged(text, start, before, count);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 1 is ACTION_UP. The check runs only while a right drawable is shown.
        if (motionEvent.getAction() == 1 && getCompoundDrawables()[2] != null) {
            // A tap inside the right drawable area clears the text
            boolean touchedClearIcon = motionEvent.getX() > ((float) (getWidth() - getTotalPaddingRight())) && motionEvent.getX() < ((float) (getWidth() - getPaddingRight()));
            // Example: with width 300, total right padding 60 and plain right padding 10, a
            // release with x between 240 and 290 clears.
            if (touchedClearIcon) {
                setText("");
            }
        }
        // The event still reaches the superclass, so cursor and focus handling go on after a
        // clear.
        return super.onTouchEvent(motionEvent);
    }

    public void setClearIconVisible(boolean visible) {
        // Rebuilds the drawables from the current ones, changing only the right slot so the left,
        // top and bottom drawables stay.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? this.clearDrawable : null, getCompoundDrawables()[3]);
    }

    public void setListener(TextChangeListener textChangeListener) {
        this.listener = textChangeListener;
    }
}
