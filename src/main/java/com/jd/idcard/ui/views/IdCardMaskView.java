/*
 * Draws a half-transparent black overlay with a clear, rounded window sized like an ID card. A
 * border around the window turns the success colour when status is 1. An icon marks the portrait
 * area (cardType 1) or the emblem-side area. The window size is computed on the first draw from
 * the canvas size and orientation, then clamped to the view on every draw. setStatus and
 * setCardType only store a value and request a redraw, and getMaskRect returns the rect that
 * onDraw last laid out.
 */
package com.jd.idcard.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.idcard.R;
import com.selroza.risk.jdcn.common.utils.FsBaseInfoUtils;

 public class IdCardMaskView extends View {
    /**
     * Fixed at 20 px by the constructor and used as both the x and y radius for the window and for
     * its border.
     */
    private final int cornerRadius;
    /**
     * A single instance that each onDraw changes in place, so getMaskRect reflects the layout only
     * after a draw has run.
     */
    private RectF maskRect;
    /**
     * Starts at -1 so that the first draw computes it; after that the stored value is kept, and
     * clamping can only shrink it.
     */
    private int maskWidth;
    private int maskHeight;
    private int borderColor;
    private int borderWidth;
    /**
     * A value of 1 selects the success border colour and icons; any other value selects the normal
     * ones.
     */
    private int status;
    /**
     * 1 draws the portrait-side icon; any other value draws the emblem-side icon.
     */
    private int cardType;
    private PorterDuffXfermode clearXfermode;
    private Paint paint;
    private Drawable firstIconDrawable;
    private Drawable secondIconDrawable;

    public IdCardMaskView(@NonNull Context context) {
        this(context, null);
    }


    @SuppressLint("NewApi")
    private void invalidateView() {
        // Both calls post the redraw rather than drawing at once, so the setters work from any
        // thread; on Jelly Bean and later the redraw is timed to the next animation frame.
        if (FsBaseInfoUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        } else {
            postInvalidate();
        }
    }

    public RectF getMaskRect() {
        return maskRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (status == 1) {
            this.borderColor = getResources().getColor(R.color.result_success);
        } else {
            this.borderColor = getResources().getColor(android.R.color.white);
        }

        int maskViewHeight = canvas.getHeight();
        int maskViewWidth = canvas.getWidth();
        // A canvas dimension of 100 or less is replaced by the view's measured size.
        if (maskViewHeight <= 100) {
            maskViewHeight = getMeasuredHeight();
        }
        if (maskViewWidth <= 100) {
            maskViewWidth = getMeasuredWidth();
        }
        if (maskWidth <= 0 || maskHeight <= 0) {
            // In portrait on a 1080x1920 view the window is 720 wide and 720*85.6/54 = 1141 high.
            // In landscape on 1920x1080 it is 720 high and 720/0.65 = 1107 wide.
            if (maskViewWidth < maskViewHeight) {
                //竖屏，预览框宽度为可见区域宽度的2/3，高度为宽度 / 1.0 * 85.6 / 54
                maskWidth = (int) (maskViewWidth * 1.0f * 2 / 3);
                maskHeight = (int) (maskWidth / 1.0f * 85.6f / 54);
            } else {
                //横屏，预览框高度为可见区域高度的2/3，宽度为高度 / 1.0 * 1.0 / 0.65
                maskHeight = (int) (maskViewHeight * 1.0f * 2 / 3);
                maskWidth = (int) (maskHeight / 1.0f * 1.0 / 0.65);
            }
        }
        // Keeps the window inside the view; because the result is stored back, a larger view later
        // on does not enlarge it again.
        maskWidth = Math.min(maskViewWidth, maskWidth);
        maskHeight = Math.min(maskViewHeight, maskHeight);
        float unAvailableWidth = maskViewWidth - maskWidth;
        // Centres the window: a 1080-wide view with a 720-wide window gives a left offset of
        // (1080-720)/2 = 180.
        float offsetWidth = Math.max(0, unAvailableWidth * 1.0f * 0.5f);
        float unAvailableHeight = maskViewHeight - maskHeight;
        float offsetHeight = Math.max(0, unAvailableHeight * 1.0f * 0.5f);

        maskRect.left = 0f + offsetWidth;
        maskRect.top = 0f + offsetHeight;
        maskRect.right = maskRect.left + maskWidth;
        maskRect.bottom = maskRect.top + maskHeight;

        // Everything until restoreToCount is drawn into an offscreen layer at alpha 128. The CLEAR
        // round rect therefore punches a hole only in the black fill, not in the camera content
        // behind the view, and the layer is then composited at about half opacity.
        int newCanvas = canvas.saveLayerAlpha(0f, 0f, maskViewWidth, maskViewHeight,
                128, Canvas.ALL_SAVE_FLAG);

        //半透明处理
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, maskViewWidth, maskViewHeight, paint);

        paint.setXfermode(clearXfermode);
        canvas.drawRoundRect(maskRect, cornerRadius, cornerRadius, paint);
        // Resets the mode so the border below draws normally instead of clearing pixels.
        paint.setXfermode(null);

        canvas.restoreToCount(newCanvas);

        //边框处理
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // Drawn after the layer is restored, so the border is fully opaque rather than half
        // transparent; the stroke is centred on the window's edge.
        canvas.drawRoundRect(maskRect, cornerRadius, cornerRadius, paint);

        //卡片标识
        if (cardType == 1) {
            //身份证人像面
            if (maskRect.top <= 0f) {
                // Skips the icon when the window has no top margin, that is, when it fills the
                // view's full height.
                return;
            }
            if (status == 1) {
                firstIconDrawable = getResources().getDrawable(R.drawable.ide_mask_front_icon_sccess);
            } else {
                firstIconDrawable = getResources().getDrawable(R.drawable.ide_mask_front_icon);
            }
            // The icon bounds are fractions of a 578x924 reference card. With a window at left 180
            // and width 720, firstStartX = (int)(180 + 720*146/578) = 361.
            int firstStartX = (int) (maskRect.left + maskRect.width() * 146f / 578);
            int firstStartY = (int) (maskRect.top + maskRect.height() * 552f / 924);
            int firstEndX = (int) (maskRect.left + maskRect.width() * 482f / 578);
            int firstEndY = (int) (maskRect.top + maskRect.height() * 860f / 924);
            firstIconDrawable.setBounds(firstStartX, firstStartY, firstEndX, firstEndY);
            firstIconDrawable.draw(canvas);
        } else {
            //身份证国徽面
            if (maskRect.top <= 0f) {
                return;
            }
            if (status == 1) {
                secondIconDrawable = getResources().getDrawable(R.drawable.ide_mask_back_icon_sccess);
            } else {
                secondIconDrawable = getResources().getDrawable(R.drawable.ide_mask_back_icon);
            }
            // Uses the same 578x924 reference, placing the emblem-side icon near the window's top
            // right.
            int secondStartX = (int) (maskRect.left + maskRect.width() * 316f / 578);
            int secondStartY = (int) (maskRect.top + maskRect.height() * 66f / 924);
            int secondEndX = (int) (maskRect.left + maskRect.width() * 524f / 578);
            int secondEndY = (int) (maskRect.top + maskRect.height() * 264f / 924);
            secondIconDrawable.setBounds(secondStartX, secondStartY, secondEndX, secondEndY);
            secondIconDrawable.draw(canvas);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
        invalidateView();
    }

    public void setStatus(int status) {
        this.status = status;
        invalidateView();
    }

    public IdCardMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdCardMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 20;
        maskRect = new RectF();
        maskWidth = -1;
        maskHeight = -1;
        borderWidth = 6;
        // -1 is opaque white as an ARGB int; onDraw replaces it on every draw anyway.
        borderColor = -1;
        status = 0;
        cardType = 1;
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint = new Paint();
        // A transparent background, so only the overlay drawn in onDraw shows over the content
        // below.
        setBackgroundColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
    }

    /**
     * 获取蒙版
     */
    public View getMaskView() {
        return this;
    }

}
