package com.soltevio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim bar: a range from absoluteMin to absoluteMax (ms) with a thumb at each end. Dragging a
 * thumb moves its end, keeping the range at least minCutTime long, and reports the range to the
 * listener with the touch action and which thumb moved.
 */
public class RangeSeekBar extends View {
    public enum Thumb {MIN, MAX}

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private static final float THUMB_RADIUS_DP = 10;
    private final long absoluteMin;
    private final long absoluteMax;
    private double normalizedMin = 0;
    private double normalizedMax = 1;
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        thumbRadius = THUMB_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (thumbRadius * 3));
    }

    public long getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public long getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setSelectedMinValue(long value) {
        setNormalizedMinValue(toNormalized(value));
    }

    public void setSelectedMaxValue(long value) {
        setNormalizedMaxValue(toNormalized(value));
    }

    public void setNormalizedMinValue(double value) {
        normalizedMin = Math.max(0, Math.min(value, normalizedMax));
        invalidate();
    }

    public void setNormalizedMaxValue(double value) {
        normalizedMax = Math.min(1, Math.max(value, normalizedMin));
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private long toValue(double normalized) {
        return (long) (absoluteMin + normalized * (absoluteMax - absoluteMin));
    }

    private double toNormalized(long value) {
        return absoluteMax == absoluteMin ? 0 : (double) (value - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private float toScreen(double normalized) {
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalizedFromScreen(float x) {
        float width = getWidth() - 2 * thumbRadius;
        return width <= 0 ? 0 : Math.max(0, Math.min(1, (x - thumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (thumbRadius * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(thumbRadius / 3);
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, paint);
        paint.setColor(Color.parseColor("#3F80FF"));
        canvas.drawLine(toScreen(normalizedMin), cy, toScreen(normalizedMax), cy, paint);
        canvas.drawCircle(toScreen(normalizedMin), cy, thumbRadius, paint);
        canvas.drawCircle(toScreen(normalizedMax), cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        if (action == MotionEvent.ACTION_DOWN) {
            float toMin = Math.abs(x - toScreen(normalizedMin)), toMax = Math.abs(x - toScreen(normalizedMax));
            pressedThumb = Math.min(toMin, toMax) > thumbRadius * 2 ? null : toMin <= toMax ? Thumb.MIN : Thumb.MAX;
            if (pressedThumb == null) return false;
        } else if (action == MotionEvent.ACTION_MOVE && pressedThumb != null) {
            double minSpan = absoluteMax == absoluteMin ? 0 : (double) minCutTime / (absoluteMax - absoluteMin);
            double value = toNormalizedFromScreen(x);
            if (pressedThumb == Thumb.MIN) {
                setNormalizedMinValue(Math.min(value, normalizedMax - minSpan));
            } else {
                setNormalizedMaxValue(Math.max(value, normalizedMin + minSpan));
            }
            if (!notifyWhileDragging) return true;
        }
        if (pressedThumb != null && listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) pressedThumb = null;
        return true;
    }
}
