/*
 * Draws a filled, anti-aliased triangle whose base runs along the bottom edge and whose apex sits
 * at the top center. The paint and path are created on the first measure with positive size, the
 * path is rebuilt on each such measure, and it is drawn after the normal dispatch.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class DDTriangleView extends View {
    private Paint mPen;

    private Path mPath;

    /**
     * Current fill color; it is read when the paint is first created, so a color set before
     * measuring still takes effect.
     */
    private int COLOR_DEFAULT = 0xffffffff;

    public DDTriangleView(Context context) {
        this(context, null);
    }

    public DDTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPath != null) {
            canvas.drawPath(mPath, mPen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width > 0 && height > 0) {
            if (mPen == null) {
                mPen = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPen.setColor(COLOR_DEFAULT);
                mPath = new Path();
            }
            // upward-pointing triangle filling the measured bounds
            mPath.reset();
            mPath.moveTo(0, height);
            // Integer halving: a width of 41 puts the apex at x = 20.
            mPath.lineTo(width / 2, 0);
            mPath.lineTo(width, height);
            mPath.close();
        }
    }

    public void setViewBackgroundColor(@ColorRes int colorId) {
        COLOR_DEFAULT = ContextCompat.getColor(getContext(), colorId);
        if (mPen != null) {
            mPen.setColor(COLOR_DEFAULT);
        }
        invalidate();
    }
}
