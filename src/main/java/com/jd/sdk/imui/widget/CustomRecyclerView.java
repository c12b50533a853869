/*
 * On the first finger's down event, this RecyclerView also hands the event to any TouchDelegate
 * set on it, then handles the touch as usual.
 */
package com.jd.sdk.imui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            TouchDelegate touchDelegate = getTouchDelegate();
            if (touchDelegate != null) {
                // The delegate's result is ignored, and later move and up events are not passed to
                // it; the list always goes on with its own handling.
                touchDelegate.onTouchEvent(e);
            }
        }
        return super.onTouchEvent(e);
    }
}
