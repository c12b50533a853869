/*
 * Draws a circle in the largest centred square of the view, split into as many equal pie sectors
 * as there are colours, from one to five, with optional sector numbers. setColors and
 * setTextVisible store state and invalidate; onDraw recomputes the square and its diameter, then
 * picks a paint helper by array length. A null array, or a length outside 1..5, draws nothing.
 * Each helper fills sectors with drawArc and, when text is on, places labels at fixed fractions of
 * the diameter.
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

import com.jd.lib.armakeup.utils.DisplayUtils2;

public class MultiColorView extends View {

    /**
     * Rebuilt on every draw; holds the centred square that the circle fills.
     */
    private RectF mRect;
    /**
     * Side of that square, the shorter of width and height; it sets both text size and label
     * positions.
     */
    private int mDiameter;
    private boolean mTextVisible = false;
    private int[] mColors;
    private final int COLORONE = 1;
    private final int COLORTWO = 2;
    private final int COLORTHREE = 3;
    private final int COLORFOUR = 4;
    private final int COLORFIVE = 5;

    public MultiColorView(Context context) {
        super(context);
    }

    public MultiColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MultiColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A fresh fill paint for each sector, so settings never carry over between sectors.
     */
    private Paint getColorPaint(int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        return paint;
    }

    /**
     * Text size is diameter / 4 in integer maths, for example 40 px for a 160 px circle.
     */
    private Paint getTextPaint(int diameter) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(DisplayUtils2.parseColor("#FFFFFF"));
        paint.setTextSize(diameter / 4);
        return paint;
    }

    /**
     * Five 72-degree sectors, with angles running clockwise from 3 o'clock: colors[0] covers
     * 126..198 (left), colors[1] 198..270 (upper left), colors[2] 270..342 (upper right),
     * colors[3] 342..54 (right) and colors[4] 54..126 (bottom).
     */
    private void paintFive(Canvas canvas, RectF rect, int[] colors, int diameter) {
        canvas.drawArc(rect, 126, 72, true, getColorPaint(colors[0]));
        canvas.drawArc(rect, -90, -72, true, getColorPaint(colors[1]));
        canvas.drawArc(rect, -90, 72, true, getColorPaint(colors[2]));
        canvas.drawArc(rect, -18, 72, true, getColorPaint(colors[3]));
        canvas.drawArc(rect, 54, 72, true, getColorPaint(colors[4]));
        if (mTextVisible) {
            // Label coordinates are measured from the view's top-left corner, not from mRect, so
            // they line up with the sectors only when the view is square; a diameter of 160 puts
            // "5" at x 80-10=70 with baseline 120+20=140.
            canvas.drawText("1", diameter / 4 - diameter / 8, diameter * 3 / 4 - diameter / 16, getTextPaint(diameter));
            canvas.drawText("2", diameter / 4, diameter / 4 + diameter / 16, getTextPaint(diameter));
            canvas.drawText("3", diameter * 3 / 4 - diameter / 8, diameter / 4 + diameter / 16, getTextPaint(diameter));
            canvas.drawText("4", diameter * 3 / 4 - diameter / 32, diameter * 3 / 4 - diameter / 16, getTextPaint(diameter));
            canvas.drawText("5", diameter / 2 - diameter / 16, diameter * 3 / 4 + diameter / 8, getTextPaint(diameter));
        }
    }

    /**
     * Quarters centred on left, top, right and bottom, in that colour order.
     */
    private void paintFour(Canvas canvas, RectF rect, int[] colors, int diameter) {
        canvas.drawArc(rect, 135, 90, true, getColorPaint(colors[0]));
        canvas.drawArc(rect, -135, 90, true, getColorPaint(colors[1]));
        canvas.drawArc(rect, -45, 90, true, getColorPaint(colors[2]));
        canvas.drawArc(rect, 45, 90, true, getColorPaint(colors[3]));
        if (mTextVisible) {
            canvas.drawText("1", diameter / 4 - diameter / 8, diameter / 2 + diameter / 16, getTextPaint(diameter));
            canvas.drawText("2", diameter / 2 - diameter / 16, diameter / 4 + diameter / 16, getTextPaint(diameter));
            canvas.drawText("3", diameter * 3 / 4, diameter / 2 + diameter / 16, getTextPaint(diameter));
            canvas.drawText("4", diameter / 2 - diameter / 16, diameter * 3 / 4 + diameter / 8, getTextPaint(diameter));
        }
    }

    private void paintOne(Canvas canvas, RectF rect, int[] colors, int diameter) {
        // A full 360 sweep is a solid disc whatever useCenter is; no label is drawn for a single
        // colour.
        canvas.drawArc(rect, 0, 360, false, getColorPaint(colors[0]));
    }

    private void paintThree(Canvas canvas, RectF rect, int[] colors, int diameter) {
        // Sweeping -120 from the top covers 150..270, the upper-left third; the other two arcs
        // cover the upper right (270..30) and the bottom (30..150).
        canvas.drawArc(rect, -90, -120, true, getColorPaint(colors[0]));
        canvas.drawArc(rect, -90, 120, true, getColorPaint(colors[1]));
        canvas.drawArc(rect, 30, 120, true, getColorPaint(colors[2]));
        if (mTextVisible) {
            canvas.drawText("1", diameter / 4 - diameter / 16, diameter / 2 - diameter / 16, getTextPaint(diameter));
            canvas.drawText("2", diameter * 3 / 4 - diameter / 16, diameter / 2 - diameter / 16, getTextPaint(diameter));
            canvas.drawText("3", diameter / 2 - diameter / 16, diameter * 3 / 4 + diameter / 8, getTextPaint(diameter));
        }
    }

    private void paintTwo(Canvas canvas, RectF rect, int[] colors, int diameter) {
        // Same diagonal split as the half circle: colors[0] fills the upper-left half and
        // colors[1] the lower-right half.
        canvas.drawArc(rect, -45, -180, true, getColorPaint(colors[0]));
        canvas.drawArc(rect, -45, 180, true, getColorPaint(colors[1]));
        if (mTextVisible) {
            canvas.drawText("1", diameter / 4, diameter / 4 + diameter / 8, getTextPaint(diameter));
            canvas.drawText("2", diameter * 3 / 4 - diameter / 8, diameter * 3 / 4, getTextPaint(diameter));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect = new RectF();
        if (getWidth() > getHeight()) { //View宽大于高
            mRect.left = getWidth() / 2 - getHeight() / 2;
            mRect.top = 0;
            mRect.right = getWidth() - (getWidth() / 2 - getHeight() / 2);
            mRect.bottom = getHeight();
            mDiameter = getHeight();
        } else if (getWidth() < getHeight()) { //View宽小于高
            mRect.left = 0;
            mRect.top = getHeight() / 2 - getWidth() / 2;
            mRect.right = getWidth();
            mRect.bottom = getHeight() - (getHeight() / 2 - getWidth() / 2);
            mDiameter = getWidth();
        } else { //View宽高相等
            mRect.left = 0;
            mRect.top = 0;
            mRect.right = getWidth();
            mRect.bottom = getHeight();
            mDiameter = getWidth();
        }
        // Only lengths 1 to 5 have a layout.
        if (mColors != null) {
            if (mColors.length == 1) {
                paintOne(canvas, mRect, mColors, mDiameter);
            } else if (mColors.length == 2) {
                paintTwo(canvas, mRect, mColors, mDiameter);
            } else if (mColors.length == 3) {
                paintThree(canvas, mRect, mColors, mDiameter);
            } else if (mColors.length == 4) {
                paintFour(canvas, mRect, mColors, mDiameter);
            } else if (mColors.length == 5) {
                paintFive(canvas, mRect, mColors, mDiameter);
            }
        }
    }

    /**
     * The array is stored as passed and read again on every draw.
     */
    public void setColors(int[] colors) {
        mColors = colors;
        invalidate();
    }

    public void setTextVisible(boolean visible) {
        mTextVisible = visible;
        invalidate();
    }

}
