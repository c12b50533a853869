package com.jm.message.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of an adapter's items that loops round: the current item in the middle, two above and
 * two below; a drag turns it and it stops on the item nearest the middle.
 */
public class LoopView extends View {
    private static final int VISIBLE = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericWheelAdapter2 adapter;
    private LoopViewListener listener;
    private int currentItem;
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setColor(0xFFAAAAAA);
        currentPaint.setTextSize(18 * density);
        currentPaint.setColor(0xFF333333);
    }

    public void setAdapter(NumericWheelAdapter2 adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setLooperViewListener(LoopViewListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        currentItem = wrap(item);
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int wrap(int index) {
        int n = count();
        return n == 0 ? 0 : ((index % n) + n) % n;
    }

    private float itemHeight() {
        int h = getHeight() > 0 ? getHeight() : getSuggestedMinimumHeight();
        return Math.max(h, 1) / (float) VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (currentPaint.getTextSize() * 2 * VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count() == 0) {
            return;
        }
        float h = itemHeight();
        float middle = getHeight() / 2f;
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            Paint p = i == 0 ? currentPaint : paint;
            int y = (int) (middle + i * h + offset + p.getTextSize() / 3);
            String text = adapter.getItem(wrap(currentItem + i));
            if (listener != null) {
                listener.drawItem(this, canvas, p, y, text);
            } else {
                canvas.drawText(text, (getWidth() - p.measureText(text)) / 2, y, p);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int steps = Math.round(offset / itemHeight());
                if (steps != 0) {
                    currentItem = wrap(currentItem - steps);
                    offset -= steps * itemHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
