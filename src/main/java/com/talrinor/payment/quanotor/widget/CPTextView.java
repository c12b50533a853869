package com.talrinor.payment.quanotor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The cashier's text: a tap on its right drawable goes to the right click listener instead of the
 * text's own click.
 */
public class CPTextView extends AppCompatTextView {

    @Nullable
    private OnClickListener rightClickListener;

    public CPTextView(@NonNull Context context) {
        super(context);
    }

    public CPTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRightClickListener(@Nullable View.OnClickListener listener) {
        this.rightClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (rightClickListener != null && right != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                rightClickListener.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
