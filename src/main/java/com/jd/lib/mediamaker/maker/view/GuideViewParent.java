/*
 * Paints a semi-transparent black mask over this layout, leaving a transparent rounded window
 * centred horizontally near the bottom edge. On each draw, getMask builds a bitmap of the measured
 * size, fills it dark and erases the rounded rectangle with a SRC_OUT transfer mode, storing that
 * rectangle in maskRect.
 */
package com.jd.lib.mediamaker.maker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.lib.mediamaker.utils.DimensionUtils;

/**
 * Draws a dimmed mask over its children with a transparent rounded cut-out near the bottom.
 */
public class GuideViewParent extends ConstraintLayout {

    /**
     * Window bounds in this view's pixel coordinates, replaced on every mask build; null until the
     * first draw with a non-zero size.
     */
    public RectF maskRect;

    public GuideViewParent(Context context) {
        this(context, null);
    }

    public GuideViewParent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap getMask() {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Returns null before the view is measured, so onDraw then draws nothing.
        if (measuredWidth == 0 || measuredHeight == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // draw background
        paint.setColor(Color.parseColor("#99000000"));
        Rect rectF = new Rect(0, 0, measuredWidth, measuredHeight);
        canvas.drawRect(rectF, paint);

        Context context = getContext();

        // cut out the inner -> to get porterDuff rect
        int width = DimensionUtils.dpToPx(context, 204.0F);
        int height = DimensionUtils.dpToPx(context, 140.0F);

        // padding & radius
        int left = (getMeasuredWidth() - width) >> 1;
        // Example: if the view is 1080×1920 px and the 204/140/104 dp values convert to
        // 612/420/312 px, then left = (1080 − 612) / 2 = 234 and top = 1920 − 312 = 1608.
        int top = getMeasuredHeight() - DimensionUtils.dpToPx(context, 104.0F);
        int radius = DimensionUtils.dpToPx(context, 24.0F);

        // The window's bottom edge is at top and it extends height upward; in the example it spans
        // x 234–846 and y 1188–1608.
        maskRect = new RectF(left, top - height, left + width, top);
        Path path = new Path();
        path.addRoundRect(maskRect, radius, radius, Path.Direction.CW);

        // SRC_OUT keeps the source only where the destination is empty. With a transparent source,
        // every pixel under the path comes out transparent, which erases the dark fill there.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setColor(Color.TRANSPARENT);
        canvas.drawPath(path, paint);

        canvas.save();

        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // A new mask bitmap, sized to the current measurements, is built on every draw.
        Bitmap mask = getMask();
        if (mask == null || mask.isRecycled()) {
            return;
        }
        canvas.drawBitmap(mask, 0, 0, new Paint());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
