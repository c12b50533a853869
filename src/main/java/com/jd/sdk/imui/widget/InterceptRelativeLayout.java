/*
 * A RelativeLayout that, while its flag is on, takes every touch event away from its children. The
 * flag starts from an XML attribute and can be changed at runtime with setIntercept.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jd.jmworkstation.R;

public class InterceptRelativeLayout extends RelativeLayout {

    private boolean mIntercept;

    public InterceptRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InterceptRelativeLayout);
        // Attribute index 0 gives the initial flag, false when absent.
        setIntercept(typedArray.getBoolean(0, false));
        typedArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public boolean isIntercept() {
        return mIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps children from receiving the gesture; the events go to this layout's
        // own onTouchEvent instead.
        if (isIntercept()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }
}
