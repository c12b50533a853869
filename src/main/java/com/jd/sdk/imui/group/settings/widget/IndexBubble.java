/*
 * Gray, drop-shaped bubble that points right and shows one index name in white; IndexBar places it
 * left of the touched item in its parent's overlay and sets its bounds from the intrinsic size.
 * The outline lives in a 120 by 100 design space and is scaled to 48 by 40 dp at draw time.
 * setIndexName measures the text in the same design units, and draw paints the text only while a
 * name is set.
 */
package com.jd.sdk.imui.group.settings.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class IndexBubble extends Drawable {

    /**
     * Design-space size of the path: the round part spans 100x100, and the tip reaches x = 120.
     */
    private static final int BUBBLE_ORIGIN_WIDTH = 120;
    private static final int BUBBLE_ORIGIN_HEIGHT = 100;

    private final Path mBubblePath = new Path();
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    private final int mBubbleWidth;
    private final int mBubbleHeight;

    private String mIndexName;
    private float mTextWidth;
    private float mTextHeight;

    IndexBubble(Context context) {
        mBubblePath.reset();
        // The outline is a circle of radius 50 centred at (50,50), joined to the tip at (120,50)
        // by two curves whose control points sit on their end points, which makes them straight.
        mBubblePath.moveTo(87.56f, 17.0f);
        mBubblePath.cubicTo(120, 50, 120, 50, 120, 50);
        mBubblePath.cubicTo(120, 50, 120, 50, 87.56f, 83.0f);
        mBubblePath.cubicTo(78.4f, 93.42f, 64.97f, 100f, 50f, 100f);
        mBubblePath.cubicTo(22.39f, 100f, 0, 77.61f, 0, 50f);
        mBubblePath.cubicTo(0, 22.39f, 22.39f, 0, 50f, 0);
        mBubblePath.cubicTo(64.97f, 0, 77.84f, 7.1f, 87.56f, 17.0f);
        mBubblePath.close();

        mBubblePaint.setColor(Color.GRAY);
        mBubblePaint.setStyle(Paint.Style.FILL);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mBubbleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                48, metrics);
        mBubbleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, metrics);

        // TextSize is the height of the font in pixels
        mTextPaint.setColor(Color.WHITE);
        // The size is in design units and is scaled with the canvas, so 75 units × 0.4 dp per unit
        // draws text about 30dp tall.
        mTextPaint.setTextSize(75.0f);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int save = canvas.save();

        Rect bounds = getBounds();
        // Only the left and top of the bounds are used; the drawn size comes from the dp
        // dimensions, not from the bounds' width or height.
        canvas.translate(bounds.left, bounds.top);

        // At density 2, 96/120 = 0.8 and 80/100 = 0.8, so the scale is uniform.
        float scaleX = mBubbleWidth / (float) BUBBLE_ORIGIN_WIDTH;
        float scaleY = mBubbleHeight / (float) BUBBLE_ORIGIN_HEIGHT;
        canvas.scale(scaleX, scaleY);

        canvas.drawPath(mBubblePath, mBubblePaint);

        if (mIndexName != null) {
            // center the text in the round part of the bubble (100 x 100)
            float left = (100.0f - mTextWidth) / 2.0f;
            // Example: a text height of 54 puts the baseline at 77, so the glyphs span 23 to 77
            // around the circle centre at 50.
            float bottom = (mTextHeight + BUBBLE_ORIGIN_HEIGHT) / 2.0f;
            canvas.drawText(mIndexName, left, bottom, mTextPaint);
        }

        // Restoring to the saved count undoes the translate and scale for whatever the overlay
        // draws next.
        canvas.restoreToCount(save);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getIntrinsicHeight() {
        return mBubbleHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBubbleWidth;
    }

    /**
     * Measuring here keeps draw free of text measurement. A null name leaves the old measurements
     * in place, but draw then skips the text.
     */
    public void setIndexName(String indexName) {
        mIndexName = indexName;
        if (indexName != null) {
            mTextPaint.getTextBounds(indexName, 0, indexName.length(), mTextBounds);
            mTextWidth = mTextPaint.measureText(indexName);
            mTextHeight = mTextBounds.height();
        }
    }
}
