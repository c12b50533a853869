package com.jd.lib.armakeup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar standing upright: the bottom is 0, the top the maximum. It is drawn as a normal bar
 * turned a quarter left, and a finger's height sets its progress.
 */
public class VerticalSeekbar extends SeekBar {
    private OnStopTrackingTouchListener mOnStopTrackingTouchListener;

    public VerticalSeekbar(Context context) {
        super(context);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int height = getHeight();
                if (height > 0) {
                    int progress = getMax() - (int) (getMax() * event.getY() / height);
                    setProgress(Math.max(0, Math.min(getMax(), progress)));
                }
                if (event.getAction() == MotionEvent.ACTION_UP && mOnStopTrackingTouchListener != null) {
                    mOnStopTrackingTouchListener.onStopTrackingTouch();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnStopTrackingTouchListener(OnStopTrackingTouchListener l) {
        mOnStopTrackingTouchListener = l;
    }

    public interface OnStopTrackingTouchListener {
        void onStopTrackingTouch();
    }
}
