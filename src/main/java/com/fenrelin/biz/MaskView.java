/*
 * Draws a scan-frame overlay: a translucent fill over the whole view with a clear card-shaped
 * window in the middle, marked by L-shaped corner brackets. The window is 90% of the view width
 * wide and that width divided by 1.6 tall, centred both ways. getScanAreaHeight and getHeightRatio
 * expose the same height for callers. Sizes are seeded from the screen at construction and
 * replaced by the canvas size on each draw.
 */
package com.fenrelin.biz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenrelin.biz.common.DeviceHelper;
import com.fenrelin.biz.common.PaintUtils;

public class MaskView extends View {
  private static final String TAG = MaskView.class.getSimpleName();
  
  /**
   * Width and height used by all the geometry; the screen size until the first onDraw, then the
   * canvas or measured size.
   */
  private int mScreenHeight;
  
  private int mScreenWidth;
  
  private Paint mPaint = new Paint();
  
  private RectF mRectA = new RectF();
  
  private RectF mRectB = new RectF();
  
  private RectF mRectC = new RectF();
  
  private RectF mRectD = new RectF();
  
  private RectF mRectE = new RectF();
  
  private RectF mRectF = new RectF();
  
  private RectF mRectG = new RectF();
  
  private RectF mRectH = new RectF();
  
  private RectF mRectI = new RectF();
  
  /**
   * Card-shaped window that is left free of the translucent fill.
   */
  private RectF mHollowRect = new RectF();
  
  /**
   * Window width as a fraction of the view width.
   */
  private float mRatio = 0.9F;
  
  /**
   * Width-to-height ratio of the window, so its height is width * mRatio / mHWRatio.
   */
  private float mHWRatio = 1.6F;
  
  /**
   * SRC_OUT keeps source pixels only where the destination is transparent, which is how the window
   * gets cut out of the fill.
   */
  private PorterDuffXfermode mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
  
  public MaskView(Context context) {
    super(context);
    this.mScreenWidth = DeviceHelper.getScreenWidth(context);
    this.mScreenHeight = DeviceHelper.getScreenHeight(context);
  }
  
  public MaskView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    this.mScreenWidth = DeviceHelper.getScreenWidth(context);
    this.mScreenHeight = DeviceHelper.getScreenHeight(context);
  }
  
  /**
   * Window height over view height. For 1080x1920: 1080 * 0.9 / 1.6 = 607.5, and 607.5 / 1920 ≈
   * 0.316. It uses the last stored size, so the result can change after the first draw.
   */
  public float getHeightRatio() {
    return this.mScreenWidth * this.mRatio / this.mHWRatio / this.mScreenHeight;
  }
  
  /**
   * Same height truncated to int: 607 for a 1080-wide view.
   */
  public int getScanAreaHeight() {
    return (int)(this.mScreenWidth * this.mRatio / this.mHWRatio);
  }
  
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.mScreenWidth = canvas.getWidth();
    this.mScreenHeight = canvas.getHeight();
    // A canvas of 100 px or less in a dimension is treated as unusable, and the measured size is
    // taken instead.
    if (this.mScreenWidth <= 100)
      this.mScreenWidth = getMeasuredWidth(); 
    if (this.mScreenHeight <= 100)
      this.mScreenHeight = getMeasuredHeight(); 
    // For 1080x1920 the window spans left 54, top 656.25, right 1026, bottom 1263.75. It is drawn
    // first with the paint as it stands, giving SRC_OUT below an opaque destination to cut
    // against.
    this.mHollowRect.set(this.mScreenWidth * (1.0F - this.mRatio) / 2.0F, (this.mScreenHeight - this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F, this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + this.mScreenWidth * this.mRatio, (this.mScreenHeight + this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F);
    canvas.drawRect(this.mHollowRect, this.mPaint);
    // setColor resets alpha, so setAlpha has to come after it; 99 of 255 makes the fill
    // translucent.
    this.mPaint.setXfermode(this.mPorterDuffXfermode);
    this.mPaint.setColor(-16777216);
    this.mPaint.setAlpha(99);
    this.mRectI.set(0.0F, 0.0F, this.mScreenWidth, this.mScreenHeight);
    canvas.drawRect(this.mRectI, this.mPaint);
    // Clearing the xfermode lets the brackets draw normally, and it leaves the paint in bracket
    // colour with no mode for the next frame's window draw.
    this.mPaint.setXfermode(null);
    this.mPaint.setColor(-3371954);
    // Each corner gets a horizontal bar 24dp by 4dp and a vertical bar 4dp by 24dp flush with the
    // window edges: A and B top-left, C and D top-right, E and F bottom-left, G and H
    // bottom-right.
    this.mRectA.set(this.mScreenWidth * (1.0F - this.mRatio) / 2.0F, (this.mScreenHeight - this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F, this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + PaintUtils.dip2px(getContext(), 24.0F), (this.mScreenHeight - this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F + PaintUtils.dip2px(getContext(), 4.0F));
    canvas.drawRect(this.mRectA, this.mPaint);
    this.mRectB.set(this.mScreenWidth * (1.0F - this.mRatio) / 2.0F, (this.mScreenHeight - this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F, this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + PaintUtils.dip2px(getContext(), 4.0F), (this.mScreenHeight - this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F + PaintUtils.dip2px(getContext(), 24.0F));
    canvas.drawRect(this.mRectB, this.mPaint);
    this.mRectC.set(this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + this.mScreenWidth * this.mRatio - PaintUtils.dip2px(getContext(), 24.0F), (this.mScreenHeight - this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F, this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + this.mScreenWidth * this.mRatio, (this.mScreenHeight - this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F + PaintUtils.dip2px(getContext(), 4.0F));
    canvas.drawRect(this.mRectC, this.mPaint);
    this.mRectD.set(this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + this.mScreenWidth * this.mRatio - PaintUtils.dip2px(getContext(), 4.0F), (this.mScreenHeight - this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F, this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + this.mScreenWidth * this.mRatio, (this.mScreenHeight - this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F + PaintUtils.dip2px(getContext(), 24.0F));
    canvas.drawRect(this.mRectD, this.mPaint);
    this.mRectE.set(this.mScreenWidth * (1.0F - this.mRatio) / 2.0F, (this.mScreenHeight + this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F - PaintUtils.dip2px(getContext(), 4.0F), this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + PaintUtils.dip2px(getContext(), 24.0F), (this.mScreenHeight + this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F);
    canvas.drawRect(this.mRectE, this.mPaint);
    this.mRectF.set(this.mScreenWidth * (1.0F - this.mRatio) / 2.0F, (this.mScreenHeight + this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F - PaintUtils.dip2px(getContext(), 24.0F), this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + PaintUtils.dip2px(getContext(), 4.0F), (this.mScreenHeight + this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F);
    canvas.drawRect(this.mRectF, this.mPaint);
    this.mRectG.set(this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + this.mScreenWidth * this.mRatio - PaintUtils.dip2px(getContext(), 24.0F), (this.mScreenHeight + this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F - PaintUtils.dip2px(getContext(), 4.0F), this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + this.mScreenWidth * this.mRatio, (this.mScreenHeight + this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F);
    this.mRectH.set(this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + this.mScreenWidth * this.mRatio - PaintUtils.dip2px(getContext(), 4.0F), (this.mScreenHeight + this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F - PaintUtils.dip2px(getContext(), 24.0F), this.mScreenWidth * (1.0F - this.mRatio) / 2.0F + this.mScreenWidth * this.mRatio, (this.mScreenHeight + this.mScreenWidth * this.mRatio / this.mHWRatio) / 2.0F);
    canvas.drawRect(this.mRectG, this.mPaint);
    canvas.drawRect(this.mRectH, this.mPaint);
  }
}
