package com.meltatix.maskView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A page's first-run intro: a layer over the page that goes away on a tap, telling its listener,
 * which learns how long it was shown from getStartTime.
 */
public class JMIntroView extends FrameLayout {

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener dismissListener;
    private long startTime;

    public JMIntroView(Context context) {
        this(context, null);
    }

    public JMIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> dismiss());
    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** When the intro was put on the screen; 0 while it never was. */
    public long getStartTime() {
        return startTime;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTime = System.currentTimeMillis();
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
