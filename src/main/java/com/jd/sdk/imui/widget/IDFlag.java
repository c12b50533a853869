/*
 * Draws a text label over a filled rounded rectangle that covers the whole view. Corner radii and
 * fill color come from XML attributes at construction, defaulting to zero radii and full
 * transparency; the rectangle is sized in onSizeChanged and painted in onDraw before the text.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jd.jmworkstation.R;

public class IDFlag extends AppCompatTextView {


    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#00000000");

    private final Paint mBackgroundPaint;
    private RectF mBackGroundRect;

    private float roundX, roundY;

    public IDFlag(Context context) {
        this(context, null, 0);
    }

    public IDFlag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IDFlag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int backgroundColor = DEFAULT_BACKGROUND_COLOR;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IDFlag);
            // Index 2 gives the x corner radius, index 3 the y radius and index 0 the fill color;
            // without attributes all keep their defaults.
            roundX = typedArray.getDimension(2, 0);
            roundY = typedArray.getDimension(3, 0);
            backgroundColor = typedArray.getColor(0, DEFAULT_BACKGROUND_COLOR);
            typedArray.recycle();
        }
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(backgroundColor);
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setDither(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect stays null until the first size change, so no background is drawn before
        // layout.
        if (mBackGroundRect != null) {
            canvas.drawRoundRect(mBackGroundRect, roundX, roundY, mBackgroundPaint);
        }
        // Called after the background so the text lands on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Later size changes reuse the existing rect instead of allocating a new one.
        if (mBackGroundRect == null) {
            mBackGroundRect = new RectF(0, 0, w, h);
        } else {
            mBackGroundRect.left = 0;
            mBackGroundRect.top = 0;
            mBackGroundRect.right = w;
            mBackGroundRect.bottom = h;
        }
    }

    public void setFlagBgColor(@ColorRes int backGroundColor) {
        if (mBackgroundPaint != null) {
            // Only the paint changes here; the new color shows on the next redraw.
            mBackgroundPaint.setColor(getResources().getColor(backGroundColor));
        }
    }
}
