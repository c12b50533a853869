/*
 * Draws a bitmap with a translucent black overlay on the part still remaining, as either a pie
 * sector or a band from the top, and fills transparent areas behind it with white. onMeasure sizes
 * the overlay geometry, setProgress stores the remaining fraction and requests a redraw, and
 * onDraw composes the layers with Porter-Duff modes.
 */
package jd.dd.waiter.v2.gui.widgets;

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

public class ProgressImageView extends AppCompatImageView {
    public static final int PROGRESS_ARC = 0;
    public static final int PROGRESS_RECT_VERTICAL = 1;
    @FloatRange(from = 0.0, to = 1.0)
    private float mProgress = 0.0f;
    private int mProgressType = PROGRESS_RECT_VERTICAL;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Xfermode mSrcAtop, mSrc, mDstOver;
    private RectF mProgressRectF;
    private final Rect mRect;
    private int mWidth, mHeight;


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

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Only bitmap drawables are painted, stretched over the whole view; super.onDraw is not
        // called, so other drawables show nothing.
        if (drawable instanceof BitmapDrawable) {
            mPaint.setAlpha(255);
            mPaint.setXfermode(mSrc);
            canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, mRect, mPaint);
        }

        mPaint.setColor(Color.BLACK);
        // setColor resets alpha to opaque, so alpha is set after it: 77 of 255 is about 30 percent
        // black. SRC_ATOP keeps the overlay only where the bitmap already drew pixels.
        mPaint.setAlpha(77);
        mPaint.setXfermode(mSrcAtop);
        drawProgress(canvas);
        mPaint.setColor(Color.WHITE);
        // DST_OVER paints white only beneath the existing pixels, so transparent parts of the
        // image come out white.
        mPaint.setXfermode(mDstOver);
        canvas.drawRect(mRect, mPaint);
    }

    private void drawProgress(Canvas canvas) {
        switch (mProgressType) {
            case PROGRESS_ARC:
                // The sector starts at 12 o'clock and sweeps counterclockwise; for example,
                // setProgress(0.25) leaves 0.75, which gives a sweep of -270 degrees.
                canvas.drawArc(mProgressRectF, -90, -mProgress * 360, true, mPaint);
                break;

            case PROGRESS_RECT_VERTICAL:
                // Darkens from the top down: with height 200, setProgress(0.25) sets the bottom to
                // 150, so the top 150 px stay dark.
                mProgressRectF.bottom = mProgress * mHeight;
                canvas.drawRect(mProgressRectF, mPaint);
                break;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mRect.set(0, 0, mWidth, mHeight);
        if (null == mProgressRectF) {
            mProgressRectF = new RectF();
        }

        measure();
    }

    private void measure() {
        switch (mProgressType) {
            case PROGRESS_ARC:
                // The arc square has side max(w, h) times √2 and is centred on the view, so its
                // circle reaches past the edges nearly to the corners; for 100×100 the side is 141
                // and left is -20.5.
                int radius = Math.max(mWidth, mHeight);
                int side = (int) (radius * Math.sqrt(2));
                mProgressRectF.left = (mWidth - side) / 2.0f;
                mProgressRectF.right = mProgressRectF.left + side;
                mProgressRectF.top = (mHeight - side) / 2.0f;
                mProgressRectF.bottom = mProgressRectF.top + side;
                break;

            case PROGRESS_RECT_VERTICAL:
                mProgressRectF.set(mRect);
                break;
        }

    }

    /**
     * Set progress.
     *
     * @param progress The progress.
     */
    public void setProgress(@FloatRange(from = 0, to = 1) float progress) {
        this.mProgress = 1.0f - progress;
        invalidate();
    }

    /**
     * The overlay geometry follows the new type only at the next measure pass, and no redraw is
     * requested, so set the type before layout.
     */
    public void setProgressType(int type) {
        this.mProgressType = type;
    }
}
