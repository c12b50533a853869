/*
 * Draws 18 rounded bars along the bottom edge of the view. Their heights follow the last level
 * passed to notifyWave, and each bar gets its own random jitter on every redraw, so the bars
 * flicker. Bar width is worked out in onSizeChanged, and the color comes from a resource set
 * through setWaveColor.
 */
package com.jd.sdk.imui.chatting.widgets.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Random;

public class VoiceWaveView extends View {

    private Paint mRectPaint;
    private int mRectCount;
    private int mRectWidth;
    private int mRectHeight;
    private int mdB;
    /**
     * Left margin in pixels before the first bar; it is also cut from each bar's drawn width.
     */
    private int offset;
    @ColorRes
    private int mWaveColorResId = R.color.chat_eight;

    private final Random mRandom = new Random();

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRect();
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        mRectPaint = new Paint();
        mRectPaint.setColor(ContextCompat.getColor(context, mWaveColorResId));
        mRectPaint.setAntiAlias(true);
    }

    private void initRect() {
        mRectCount = 18;
        offset = 5;
    }

    public void notifyWave(int mdB) {
        this.mdB = mdB;
        // postInvalidate only schedules a redraw and may be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 每个矩形的高度按分贝值随机浮动
        for (int i = 0; i < mRectCount; i++) {
            // With a bar width of 20, bar i spans x from 5+20i to 20i+20, so each bar is 15 px
            // wide with a 5 px gap. Its top sits at height times (1 - ratio), and the corner
            // radius is 10.
            canvas.drawRoundRect(offset + i * mRectWidth,
                    mRectHeight - mRectHeight * getOffset(),
                    +(i + 1) * mRectWidth,
                    mRectHeight,
                    10,
                    10,
                    mRectPaint);
        }
    }

    /**
     * 在分贝值上加随机抖动，限制在10到100之间后换算为高度比例
     */
    private float getOffset() {
        // Jitter lies between -20 and 19. For example, a level of 50 with jitter -5 gives 45,
        // which draws at 0.45 of the height.
        int offset = mRandom.nextInt(40) - 20;
        int value = mdB + offset;
        if (value < 10) {
            value = 10;
        }
        if (value > 100) {
            value = 100;
        }
        return value / 100f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        mRectHeight = getHeight();
        // Integer division; for example, a width of 365 gives bars of 20, and any leftover pixels
        // on the right stay empty.
        mRectWidth = (width - offset) / mRectCount;
    }

    public void setWaveColor(@ColorRes int colorRes) {
        mWaveColorResId = colorRes;
        // Resolves the color at once but does not invalidate, so the new color appears on the next
        // draw.
        mRectPaint.setColor(ContextCompat.getColor(getContext(), mWaveColorResId));
    }
}
