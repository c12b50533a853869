/*
 * Draws an image scaled to fill the view and shades the not-yet-finished part of it with
 * translucent black, either as a pie wedge or as a strip from the top. setProgress stores the
 * remaining fraction, measure() fits the shading rectangle to the current size and type, and
 * onDraw layers the bitmap, the shade and a white backdrop using Porter-Duff modes. onMeasure must
 * run before shading has a non-zero size, since it supplies the width and height that measure()
 * uses.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图片View，可以根据进度绘制另一种颜色。
 */
public class ProgressImageView extends AppCompatImageView {

    public static final int PROGRESS_ARC = 0;
    public static final int PROGRESS_RECT_VERTICAL = 1;

    /**
     * Holds the remaining fraction, not the given progress: setProgress(0.3f) stores 0.7.
     */
    @FloatRange(from = 0.0f, to = 1.0f)
    private float mProgress = 0;
    private int mProgressType = PROGRESS_RECT_VERTICAL;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Xfermodes are built once in the constructor and swapped on the shared paint during each
     * draw.
     */
    private final Xfermode mSrcAtop;
    private final Xfermode mSrc;
    private final Xfermode mDstOver;
    private final Rect mRect;
    private int mWidth;
    private int mHeight;
    /**
     * Bounds of the arc's oval, or the shaded strip whose bottom is rewritten on every draw.
     */
    private RectF mProgressRectF;


    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mSrcAtop = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        mSrc = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        mDstOver = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
        mPaint.setColor(Color.BLACK);
        mProgressRectF = new RectF();
        mRect = new Rect();
    }

    public void setProgress(float progress) {
        // No clamping is done; progress 0.25 stores 0.75, so three quarters of the image is
        // shaded.
        this.mProgress = 1 - progress;
        invalidate();
    }

    public void setProgressType(int type) {
        this.mProgressType = type;
        // Recomputes the shading rectangle from the last measured size; before the first measure
        // both sizes are 0.
        measure();
        invalidate();
    }

    private void drawProgress(Canvas canvas) {
        switch (mProgressType) {
            case PROGRESS_ARC:
                // The sweep starts at 12 o'clock and is negative, so it runs counterclockwise;
                // 0.75 gives -270 degrees, and useCenter makes it a filled wedge.
                canvas.drawArc(mProgressRectF, -90, -360 * mProgress, true, mPaint);
                break;
            case PROGRESS_RECT_VERTICAL:
                // Top, left and right stay as measure() set them, so the shade grows down from the
                // top; height 200 and 0.75 give bottom 150.
                mProgressRectF.bottom = mProgress * mHeight;
                canvas.drawRect(mProgressRectF, mPaint);
                break;
        }
    }

    private void measure() {
        switch (mProgressType) {
            case PROGRESS_ARC:
                // The oval is a centered square of side sqrt(2) times the longer edge, so the
                // wedge reaches every corner; for 100x80 the side is 141 and left, top are -20.5,
                // -30.5.
                final int radius = Math.max(mWidth, mHeight);
                final int side = (int) (Math.sqrt(2) * radius);
                mProgressRectF.left = (mWidth - side) / 2.0f;
                mProgressRectF.top = (mHeight - side) / 2.0f;
                mProgressRectF.right = mProgressRectF.left + side;
                mProgressRectF.bottom = mProgressRectF.top + side;
                break;
            case PROGRESS_RECT_VERTICAL:
                // Starts as the full view rectangle; drawing then sets only its bottom.
                mProgressRectF.set(mRect);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            // Restores full opacity, since the previous draw left the paint at alpha 77; the
            // bitmap is stretched to mRect regardless of scale type.
            mPaint.setAlpha(255);
            mPaint.setXfermode(mSrc);
            canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, mRect, mPaint);
        }
        // setColor also sets alpha, so the color must come before setAlpha(77), about 30 percent
        // opacity.
        mPaint.setColor(Color.BLACK);
        mPaint.setAlpha(77);
        // SRC_ATOP puts the shade only over pixels already drawn.
        mPaint.setXfermode(mSrcAtop);
        drawProgress(canvas);
        // setColor(WHITE) resets alpha to 255; DST_OVER then paints white only behind what is
        // already there.
        mPaint.setColor(Color.WHITE);
        mPaint.setXfermode(mDstOver);
        canvas.drawRect(mRect, mPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached size used by measure() and drawProgress between measure passes.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mRect.set(0, 0, mWidth, mHeight);
        if (mProgressRectF == null) {
            mProgressRectF = new RectF();
        }
        measure();
    }
}
