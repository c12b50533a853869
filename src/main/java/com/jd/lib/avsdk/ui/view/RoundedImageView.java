/*
 * Image view that clips its drawing to a rounded rectangle whose corner radius comes from the
 * roundedCorner attribute, 0 when unset. onLayout records the measured size, and onDraw builds the
 * outline from straight edges joined by quadratic curves, clips the canvas to it, then lets the
 * image draw inside.
 */
package com.jd.lib.avsdk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jd.jmworkstation.R;

/**
 * 圆角的imageview
 *
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private float mWidth;
    private float mHeight;
    private float mRoundedCorner;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // getDimension returns pixels already converted from the attribute's unit.
        mRoundedCorner = typedArray.getDimension(R.styleable.RoundedImageView_roundedCorner, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is skipped when the view is smaller than the radius, e.g. a 20 px radius on a
        // 10 px wide view, and the image then draws unclipped.
        if (mWidth >= mRoundedCorner && mHeight > mRoundedCorner) {
            mPath.moveTo(mRoundedCorner, 0);
            mPath.lineTo(mWidth - mRoundedCorner, 0);
            // Each corner is a quadratic curve whose control point is the actual corner, here
            // (width, 0).
            mPath.quadTo(mWidth, 0, mWidth, mRoundedCorner);
            mPath.lineTo(mWidth, mHeight - mRoundedCorner);
            mPath.quadTo(mWidth, mHeight, mWidth - mRoundedCorner, mHeight);
            mPath.lineTo(mRoundedCorner, mHeight);
            mPath.quadTo(0, mHeight, 0, mHeight - mRoundedCorner);
            mPath.lineTo(0, mRoundedCorner);
            mPath.quadTo(0, 0, mRoundedCorner, 0);
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is recorded after layout, so the next onDraw clips to the size from this pass.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }
}
