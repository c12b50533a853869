package com.jd.lib.un.basewidget.widget.multi.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bar under the selected tag. It slides from one tag to another and, when asked, takes the
 * width of the tag it reaches.
 */
public class MultiIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean needChangeWidth;
    private int barHeight = 3;
    private float left;
    private float barWidth;

    public MultiIndicator(Context context) {
        this(context, null);
    }

    public MultiIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedChangeWidth(boolean needChangeWidth) {
        this.needChangeWidth = needChangeWidth;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setHeight(int height) {
        this.barHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
    }

    /** Slides from the from tag (or from where it stands, when null) to the to tag. */
    public void animateBetween(View from, View to) {
        if (to == null) {
            return;
        }
        final float startLeft = from != null ? from.getLeft() : left;
        final float startWidth = from != null && (needChangeWidth || barWidth == 0) ? from.getWidth() : barWidth;
        final float endLeft = to.getLeft();
        final float endWidth = needChangeWidth || barWidth == 0 ? to.getWidth() : barWidth;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                left = startLeft + (endLeft - startLeft) * f;
                barWidth = startWidth + (endWidth - startWidth) * f;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(left, 0, left + barWidth, getHeight(), paint);
    }
}
