/*
 * Draws a filled circle in the largest centred square of the view, either split into two coloured
 * halves along a diagonal or in one solid colour. setColors stores both colours and invalidates,
 * and onDraw reads them together with startAngle to choose between the split and the single fill.
 * A colour of -1 marks that side as empty, and when both are -1 nothing is drawn.
 */
package com.jd.lib.armakeup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class HalfCircleView extends View {
    private int mLeftColor;
    private int mRightColor;

    public HalfCircleView(Context context) {
        super(context);
    }

    public HalfCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HalfCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Degrees where the dividing line starts, measured clockwise from 3 o'clock as Canvas.drawArc
     * does; -45 puts it at upper right, so the split runs from upper right to lower left. It is
     * public and read on each draw, but assigning it does not invalidate.
     */
    public float startAngle = -45f;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = new RectF();

        // Centres a square whose side is the shorter dimension; a 300x200 view gives left
        // 150-100=50 and right 300-50=250, a 200x200 square.
        if (getWidth() > getHeight()) { //View宽大于高
            rect.left = (getWidth() / 2 - getHeight() / 2);
            rect.top = 0;
            rect.right = getWidth() - (getWidth() / 2 - getHeight() / 2);
            rect.bottom = getHeight();
        } else if (getWidth() < getHeight()) { //View宽小于高
            rect.left = 0;
            rect.top = getHeight() / 2 - getWidth() / 2;
            rect.right = getWidth();
            rect.bottom = getHeight() - (getHeight() / 2 - getWidth() / 2);
        } else { //View宽高相等
            rect.left = 0;
            rect.top = 0;
            rect.right = getWidth();
            rect.bottom = getHeight();
        }
        if (mLeftColor != -1 && mRightColor != -1) { //左右都有颜色
            Paint leftPaint = new Paint();
            leftPaint.setStyle(Paint.Style.FILL);
            leftPaint.setAntiAlias(true);
            leftPaint.setColor(mLeftColor);
            // A -180 sweep runs counterclockwise, so from -45 it covers the upper-left half; the
            // next arc sweeps +180 over the lower-right half.
            canvas.drawArc(rect, startAngle, -180, true, leftPaint);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(mRightColor);
            canvas.drawArc(rect, startAngle, 180, true, paint);

        } else if ((mLeftColor != -1 && mRightColor == -1) || (mLeftColor == -1 && mRightColor != -1)) { //左右有一个没有颜色
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            if (mLeftColor != -1) {
                paint.setColor(mLeftColor);
            } else if (mRightColor != -1) {
                paint.setColor(mRightColor);
            }

            // A full 360 sweep gives a whole filled disc even with useCenter false.
            canvas.drawArc(rect, 0, 360, false, paint);
        }

    }

    public void setColors(int leftColor, int rightColor) {
        this.mLeftColor = leftColor;
        this.mRightColor = rightColor;
        invalidate();
    }

}
