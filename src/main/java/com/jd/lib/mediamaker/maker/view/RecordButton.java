/*
 * Draws a round record button whose stroke ring shows recorded progress as arcs, over a stack of
 * images. The caller drives it with startRecording, resumeRecording and pauseRecording, passing
 * timestamps. Each call edits the last entry of sections, a list of start/end spans that
 * getAllTime sums and onDraw turns into arcs scaled against maxTime. Once the last span is marked
 * paused it is closed, so the next call through getLastSetion appends a fresh one. reset and
 * removeLastSection clear or trim that list and redraw.
 */
package com.jd.lib.mediamaker.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;

import java.util.ArrayList;
import java.util.List;

public class RecordButton extends FrameLayout {
    public final Paint paint = new Paint();
    public int backgroundColor = Color.TRANSPARENT;
    public int initialColor = Color.TRANSPARENT;
    public int ringColor = Color.TRANSPARENT;
    public int fcColor = 0x0FFF;
    public int recordColor = Color.WHITE;
    /**
     * Inset of idleImage and recordingImage; pressedImage uses recordMargin instead.
     */
    public float normalMargin = 0;
    public float recordMargin = 0;
    public int recordResId = -1;
    public int normalResId = -1;
    public int recordingResId = -1;
    public float strokeWidth = 2;
    /**
     * Span length, in the same units as the times passed in, that fills the whole 360° ring.
     */
    public long maxTime = 15 * 1000L;
    public ImageView idleImage;
    public ImageView recordingImage;
    public ImageView pressedImage;
    /**
     * Recorded spans in order; only the last one is ever edited, and it stays open until paused.
     */
    public final List<RecordSection> sections = new ArrayList<>();

    public RecordButton(Context context) {
        super(context);
        initView(context, null);
    }

    public RecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by index into the RecordButton styleable; a missing attribute
            // keeps the field's current default.
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.RecordButton);
            // initialColor is read before backgroundColor is overwritten, so both end up as the
            // attribute value or transparent.
            initialColor = t.getColor(1, backgroundColor);
            backgroundColor = initialColor;
            ringColor = t.getColor(0, backgroundColor);
            fcColor = t.getColor(2, fcColor);
            // recordColor falls back to the fcColor just read, not to white.
            recordColor = t.getColor(3, fcColor);
            strokeWidth = t.getDimension(6, strokeWidth);
            recordResId = t.getResourceId(7, this.recordResId);
            recordingResId = t.getResourceId(9, this.recordingResId);
            normalResId = t.getResourceId(4, this.normalResId);
            normalMargin = t.getDimension(5, this.normalMargin);
            recordMargin = t.getDimension(8, this.recordMargin);
            t.recycle();
        }
        paint.setAntiAlias(true);  //设置画笔为抗锯齿
        paint.setStyle(Paint.Style.STROKE); //设置画笔风格
        paint.setStrokeWidth(strokeWidth); //线宽
        idleImage = new ImageView(context);
        idleImage.setImageResource(normalResId);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = (int) normalMargin;
        layoutParams.rightMargin = (int) normalMargin;
        layoutParams.bottomMargin = (int) normalMargin;
        layoutParams.topMargin = (int) normalMargin;
        layoutParams.gravity = Gravity.CENTER;
        addView(idleImage, layoutParams);
        if (recordingResId != -1) {
            recordingImage = new ImageView(context);
            recordingImage.setImageResource(recordingResId);
            LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams2.leftMargin = (int) normalMargin;
            layoutParams2.rightMargin = (int) normalMargin;
            layoutParams2.bottomMargin = (int) normalMargin;
            layoutParams2.topMargin = (int) normalMargin;
            layoutParams2.gravity = Gravity.CENTER;
            addView(recordingImage, layoutParams2);
        }
        // pressedImage is added last, so FrameLayout draws it above the other images, at its own
        // recordMargin inset.
        pressedImage = new ImageView(context);
        pressedImage.setImageResource(recordResId);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams1.leftMargin = (int) recordMargin;
        layoutParams1.rightMargin = (int) recordMargin;
        layoutParams1.bottomMargin = (int) recordMargin;
        layoutParams1.topMargin = (int) recordMargin;
        layoutParams1.gravity = Gravity.CENTER;
        addView(pressedImage, layoutParams1);
        // ViewGroup 默认不调用 onDraw, 需将 willNotDraw 设置为 false
        setWillNotDraw(false);
        // Starts idle: only idleImage is visible and there are no sections.
        reset();
    }

    public void reset() {
        pressedImage.setVisibility(GONE);
        if (recordingImage != null)
            recordingImage.setVisibility(GONE);
        idleImage.setVisibility(VISIBLE);
        sections.clear();
        invalidate();
    }

    public void startRecording(long time) {
        // Reopening the last section first means the following getLastSetion calls return that
        // same section instead of appending more.
        getLastSetion().paused = false;
        RecordSection section = getLastSetion();
        // Start and end both take time, so a new span counts as zero until resumeRecording moves
        // endTime on.
        getLastSetion().endTime = time;
        section.startTime = time;
        pressedImage.setVisibility(VISIBLE);
        if (recordingImage != null) {
            recordingImage.setVisibility(VISIBLE);
            // Pulses recordingImage between full and 80% size, 800 ms each way, until
            // pauseRecording clears the animation.
            playScaleAnimation(recordingImage, 1f, 0.8f, 800L);
        }
        idleImage.setVisibility(GONE);
        invalidate();
    }

    public void pauseRecording(long time) {
        // endTime is written while the section is still open, then paused closes it; the next
        // recording call opens a new section.
        getLastSetion().endTime = time;
        getLastSetion().paused = true;
        pressedImage.setVisibility(GONE);
        if (recordingImage != null) {
            recordingImage.setVisibility(GONE);
            recordingImage.clearAnimation();
        }
        idleImage.setVisibility(VISIBLE);
        invalidate();
    }

    public void resumeRecording(long time) {
        // Moves the current section's end to time, so getAllTime and the ring grow without
        // changing which images show.
        getLastSetion().paused = false;
        getLastSetion().endTime = time;
        invalidate();
    }

    public static Animation playScaleAnimation(View v, float from, float to, long duration) {
        v.clearAnimation();
        v.invalidate();
        // Scaling pivots on the view's centre, half of its own width and height.
        Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(false);
        animation.setInterpolator(new DecelerateInterpolator());
        v.startAnimation(animation);
        return animation;
    }

    /**
     * Returns the total left after dropping the newest span; on an empty list it only redraws and
     * returns 0.
     */
    public long removeLastSection() {
        if (sections.size() > 0)
            sections.remove(sections.size() - 1);
        invalidate();
        return getAllTime();
    }

    private RecordSection getLastSetion() {
        // Creates a section lazily when the list is empty or the last one is paused, so callers
        // never get null.
        if (sections.size() <= 0) {
            sections.add(new RecordSection());
        } else if (sections.get(sections.size() - 1).paused)
            sections.add(new RecordSection());
        return sections.get(sections.size() - 1);
    }

    public long getAllTime() {
        long time = 0L;
        for (RecordSection s : sections) {
            // Sums end minus start per span; a span just started and not yet updated adds 0.
            time = time + s.endTime - s.startTime;
        }
        return time;
    }

    /**
     * 重写 onDraw() 方法 *
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is in stroke mode, so this draws a ring, inset by half the stroke width so it
        // stays inside the view.
        paint.setColor(backgroundColor);
        // 画背景
        canvas.drawCircle(
                getWidth() >> 1,
                getHeight() >> 1,
                (Math.min((getWidth() >> 1), getHeight() >> 1) - strokeWidth / 2),
                paint);

        // 画弧形
        // 定义的圆弧的形状和大小的界限
        long recordTime = getAllTime();
        float startAngle = -90f;
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        // With nothing recorded the whole ring is drawn in fcColor.
        if (recordTime == 0) {
            paint.setColor(fcColor);
            canvas.drawArc(rectF, startAngle, 360f, false, paint);
        } else {
            int fc = fcColor;
            // recordColor is used unless it is transparent.
            if (recordColor != Color.TRANSPARENT)
                fc = recordColor;
            paint.setColor(fc);
            int i = 0;
            float totalAngle = 0f;
            for (RecordSection se : sections) {
                recordTime = se.endTime - se.startTime;
                // Example with maxTime 15000: a 3000 ms span sweeps 72°, and a following 1500 ms
                // span sweeps 36°, starting at -90 + 72 + 3 = -15° and drawing 33°, which leaves a
                // 3° gap.
                float sweepAngle = recordTime * 360f / maxTime;
                // One span alone is capped at a full circle.
                if (sweepAngle > 360f) sweepAngle = 360f;
                startAngle = -90f + totalAngle;
                float drawAngle = sweepAngle;
                // 段与段之间留出 3 度间隔
                if (i != 0) {
                    startAngle = startAngle + 3f;
                    if (sweepAngle > 3)
                        drawAngle = sweepAngle - 3f;
                    else
                        drawAngle = 0;
                }
                // 根据进度画圆弧
                canvas.drawArc(rectF, startAngle, drawAngle, false, paint);
                // totalAngle grows by the full sweep, not drawAngle, so each gap is cut from the
                // later span rather than pushing it along.
                totalAngle = totalAngle + sweepAngle;
                i++;
            }
        }
    }

    public void setFcColor(int fcColor) {
        this.fcColor = fcColor;
        invalidate();
    }

    /** Dark images where the button sits on the light page below the preview. */
    public void setDeepColor(boolean deep) {
        // Both images get the same ColorButtom filter; recordingImage keeps its own look.
        idleImage.setColorFilter(ColorButtom.getColorFilter(deep));
        pressedImage.setColorFilter(ColorButtom.getColorFilter(deep));
    }

    public void setMaxTime(long maxTime) {
        // Applies from the next redraw, since nothing is invalidated here.
        this.maxTime = maxTime;
    }

    public void setNormalDrawableResID(int normalResId) {
        this.normalResId = normalResId;
        idleImage.setImageResource(normalResId);
        invalidate();
    }

    /**
     * One recorded span; paused marks it closed, so getLastSetion starts a new one.
     */
    public static class RecordSection {
        public boolean paused = false;
        public long startTime = 0L;
        public long endTime = 0L;
    }
}
