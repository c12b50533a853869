/*
 * Draws a scan overlay that dims the whole view with translucent black except a centered hollow
 * rectangle, then paints eight short orange bars as corner brackets around it. The hollow area
 * spans 90% of the width, its height is that width divided by 1.6, and it is centered both ways.
 * onDraw overwrites the size fields from the canvas, so the two getters report the last drawn
 * size, or the constructor's screen size before any draw. One Paint is reused, so its xfermode,
 * color and alpha changes must keep the order onDraw uses.
 */
package com.jd.aips.verify.bankcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;
import com.fenrelin.biz.common.PaintUtils;

public class MaskView extends View {
    private static final String TAG = MaskView.class.getSimpleName();
    /**
     * Width and height behind all geometry; set in the constructors, then replaced on every draw.
     */
    private int screenWidth;
    private int screenHeight;
    private Paint mPaint = new Paint();
    /**
     * Corner bars A to H: each corner gets a horizontal then a vertical bar, in the order
     * top-left, top-right, bottom-left, bottom-right.
     */
    private RectF mRectA = new RectF();
    private RectF mRectB = new RectF();
    private RectF mRectC = new RectF();
    private RectF mRectD = new RectF();
    private RectF mRectE = new RectF();
    private RectF mRectF = new RectF();
    private RectF mRectG = new RectF();
    private RectF mRectH = new RectF();

    private RectF mRect = new RectF();
    private RectF mHollowRect = new RectF();

    /**
     * Share of the width the hollow area spans; mHWRatio is its width-to-height ratio.
     */
    private float mRatio = 0.9f;
    private float mHWRatio = 1.6f;
    /**
     * SRC_OUT keeps the source only where the destination is empty, which cuts the hole out of the
     * dim layer.
     */
    private PorterDuffXfermode mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    public MaskView(Context context) {
        super(context);
        screenWidth = FsBaseInfoUtils.getScreenWidth(context);
        screenHeight = FsBaseInfoUtils.getScreenHeight(context);
    }

    public MaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets MATCH_PARENT params on the view itself.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        screenWidth = FsBaseInfoUtils.getScreenWidth(context);
        screenHeight = FsBaseInfoUtils.getScreenHeight(context);
    }
    /**
     * Hollow height as a fraction of the view height; for 1080 by 1920, 1080*0.9/1.6 = 607.5 and
     * 607.5/1920 ≈ 0.316.
     */
    public float getHeightRatio(){
        return (float) (screenWidth * mRatio / mHWRatio / screenHeight);
    }
    /**
     * Same height in pixels, truncated, so 607.5 becomes 607.
     */
    public int getScanAreaHeight(){
        return (int) (screenWidth * mRatio / mHWRatio);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        screenWidth = canvas.getWidth();
        screenHeight = canvas.getHeight();

        // A canvas side of 100 px or less is replaced by the measured size.
        if (screenWidth <= 100) {
            screenWidth = getMeasuredWidth();
        }
        if (screenHeight <= 100) {
            screenHeight = getMeasuredHeight();
        }
        //画透明区域

        mHollowRect.set(screenWidth * (1 - mRatio) / 2, (screenHeight - screenWidth * mRatio/mHWRatio) / 2,
                        screenWidth * mRatio + screenWidth * (1 - mRatio) / 2,
                        (screenHeight + (screenWidth * mRatio/mHWRatio)) / 2);


        // For 1080 by 1920 the hollow rect is left 54, top 656.25, right 1026, bottom 1263.75.
        // Drawing it first gives the dim layer a destination to cut out; its color does not matter
        // because SRC_OUT clears every pixel it covered.
        canvas.drawRect(mHollowRect, mPaint);
        mPaint.setXfermode(mPorterDuffXfermode);
        mPaint.setColor(Color.BLACK);
        // Alpha 99 of 255 makes the dim translucent; it must follow setColor, which would reset
        // alpha.
        mPaint.setAlpha(99);
        mRect.set(0, 0, screenWidth, screenHeight);
        canvas.drawRect(mRect, mPaint);
        // Clearing the xfermode lets the brackets paint normally; the opaque color set next also
        // undoes alpha 99.
        mPaint.setXfermode(null);
        mPaint.setColor(0xffcc8c4e);

        // corner brackets around the scan area
        mRectA.set(screenWidth * (1 - mRatio) / 2, (screenHeight - (screenWidth * mRatio/mHWRatio)) / 2,
                PaintUtils.dip2px(getContext(), 24) + screenWidth * (1 - mRatio) / 2,
                PaintUtils.dip2px(getContext(), 4) + (screenHeight - (screenWidth * mRatio/mHWRatio)) / 2);
        // Each bar is 24 dp long and 4 dp thick via dip2px, placed inside the hollow rect with its
        // outer sides on the rect's edges.
        canvas.drawRect(mRectA, mPaint);

        mRectB.set(screenWidth * (1 - mRatio) / 2, (screenHeight - screenWidth * mRatio/mHWRatio) / 2,
                PaintUtils.dip2px(getContext(), 4) + screenWidth * (1 - mRatio) / 2,
                + PaintUtils.dip2px(getContext(), 24) + (screenHeight - (screenWidth * mRatio/mHWRatio)) / 2);
        canvas.drawRect(mRectB, mPaint);

        mRectC.set(screenWidth * mRatio + screenWidth * (1 - mRatio) / 2 - PaintUtils.dip2px(getContext(), 24),
                (screenHeight - screenWidth * mRatio/mHWRatio) / 2,
                screenWidth * mRatio + screenWidth * (1 - mRatio) / 2,
                PaintUtils.dip2px(getContext(), 4)+ (screenHeight - screenWidth * mRatio/mHWRatio) / 2);
        canvas.drawRect(mRectC, mPaint);

        mRectD.set(screenWidth * mRatio + screenWidth * (1 - mRatio) / 2 - PaintUtils.dip2px(getContext(), 4),
                (screenHeight - (screenWidth * mRatio/mHWRatio)) / 2,
                screenWidth * mRatio + screenWidth * (1 - mRatio) / 2,
                PaintUtils.dip2px(getContext(), 24) + (screenHeight - (screenWidth * mRatio/mHWRatio)) / 2);
        canvas.drawRect(mRectD, mPaint);

        mRectE.set(screenWidth * (1 - mRatio) / 2,
                (screenHeight + (screenWidth * mRatio/mHWRatio)) / 2 - PaintUtils.dip2px(getContext(), 4),
                screenWidth * (1 - mRatio) / 2 + PaintUtils.dip2px(getContext(), 24),
                (screenHeight + screenWidth * mRatio/mHWRatio) / 2);

        canvas.drawRect(mRectE, mPaint);

        mRectF.set(screenWidth * (1 - mRatio) / 2,
                (screenHeight + screenWidth * mRatio/mHWRatio) / 2 - PaintUtils.dip2px(getContext(), 24),
                screenWidth * (1 - mRatio) / 2 + PaintUtils.dip2px(getContext(), 4),
                (screenHeight + screenWidth * mRatio/mHWRatio) / 2);

        canvas.drawRect(mRectF, mPaint);

        mRectG.set(screenWidth * mRatio + screenWidth * (1 - mRatio) / 2 - PaintUtils.dip2px(getContext(), 24),
                ((screenHeight + (screenWidth * mRatio/mHWRatio)) / 2) - PaintUtils.dip2px(getContext(), 4),
                screenWidth * mRatio + screenWidth * (1 - mRatio) / 2,
                (screenHeight + screenWidth * mRatio/mHWRatio) / 2);

        mRectH.set(screenWidth * mRatio + screenWidth * (1 - mRatio) / 2 - PaintUtils.dip2px(getContext(), 4),
                ((screenHeight + (screenWidth * mRatio/mHWRatio)) / 2) - PaintUtils.dip2px(getContext(), 24),
                screenWidth * mRatio + screenWidth * (1 - mRatio) / 2,
                (screenHeight + screenWidth * mRatio/mHWRatio) / 2);

        // G and H are both set before drawing; the paint is unchanged between them, so the order
        // has no effect.
        canvas.drawRect(mRectG, mPaint);
        canvas.drawRect(mRectH, mPaint);

    }

}
