/*
 * Draws a pie-style progress indicator: a translucent filled disc, then a solid wedge that starts
 * at startAngle and sweeps progress/maxProgress of a full turn. Construction sets defaults, lets
 * XML attributes override them and only then builds the paints, so the paints pick up the final
 * colours and sizes. Each draw recomputes the geometry from the current width before painting.
 * Progress can be set from any thread because setProgress picks between invalidate and
 * postInvalidate.
 */
package com.jd.lib.mediamaker.editer.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.jd.jmworkstation.R;
import com.jd.lib.mediamaker.utils.LogUtils2;

public class ProgressCircle extends View {

    public static final String TAG = ProgressCircle.class.getSimpleName();
    public static final int DEFAULT_RING_COLOR = Color.parseColor("#33000000");
    public static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#FFFFFF");

    public float outerRadius;

    /**
     * Used both as the wrap_content size and, halved, as the starting outer radius.
     */
    public float defaultSize = 100;
    public float strokeWidth = 10;
    public float textSize = 30;
    /**
     * Degrees in canvas terms, where 0 is three o'clock and angles grow clockwise; the default of
     * -90 starts the wedge at twelve o'clock.
     */
    public float startAngle;
    public int maxProgress;

    public int progress;

    public int ringColor;
    public int progressColor;
    public float ringRadius;
    public float innerRadius;
    /**
     * Half the width, also used as the vertical centre.
     */
    public int centerX;

    public Paint ringPaint;
    public Paint progressPaint;
    public Paint textPaint;
    public RectF arcRect;

    public ProgressCircle(Context context) {
        this(context, null);
    }

    public ProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void updateRingRadius() {
        // Centres the stroke on the outer edge: an outer radius of 50 with a stroke of 10 gives a
        // ring radius of 45.
        ringRadius = outerRadius - strokeWidth / 2;
    }
    public void setProgressAndMax(int progress, int totalProgress){
        // All checks run before any field changes, so a rejected call leaves both values as they
        // were. For example, (30, 20) is logged and ignored.
        if(progress > totalProgress){
            LogUtils2.logVerbose(TAG, "Progress can't exceed max progress");
            return;
        }

        if (progress < 0){
            LogUtils2.logVerbose(TAG, "Progress can't be less than zero");
            return;
        }

        if (totalProgress < 0) {
            LogUtils2.logVerbose(TAG, "Max progress can't be less than zero");
            return;
        }

        // The max is stored first so that setProgress validates against the new limit.
        maxProgress = totalProgress;
        setProgress(progress);
    }


    public final void init(Context context, AttributeSet attrs, int defAttrStyle) {
        // Order matters: attributes must override the defaults, and the ring radius and paints
        // must be derived from the values that result.
        initDefaults(context);
        readAttributes(context, attrs, defAttrStyle);
        updateRingRadius();
        initPaints();
    }

    public final void drawBackground(Canvas canvas) {
        // Uses centerX for both coordinates, so the disc's centre sits half the width down from
        // the top.
        canvas.drawCircle(centerX, centerX, ringRadius, ringPaint);

    }

    public final void initDefaults(Context context) {
        ringColor = DEFAULT_RING_COLOR;
        outerRadius = defaultSize/2;
        progressColor = DEFAULT_PROGRESS_COLOR;
        maxProgress = 100;
        progress = 0;
        startAngle = -90;
    }

    public final void initRingPaint() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
        // FILL_AND_STROKE with the stroke centred on ringRadius makes the disc reach out to the
        // outer radius.
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defAttrStyle) {
        // Without attributes the defaults stay.
        if (attrs == null) {
            return;
        }
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressCircle, defAttrStyle, 0);


        // Walks only the attributes actually set in XML or the style, so any that are absent keep
        // their defaults.
        int count = attributes.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attribute = attributes.getIndex(i);
            if (attribute == R.styleable.ProgressCircle_pc_ring_color) {
                ringColor = attributes.getColor(attribute, DEFAULT_RING_COLOR);
            }

            if (attribute == R.styleable.ProgressCircle_pc_ring_width) {
                strokeWidth = attributes.getDimension(attribute, strokeWidth);
            }
            if (attribute == R.styleable.ProgressCircle_pc_ring_radius) {
                outerRadius = attributes.getDimension(attribute, outerRadius);
            }

            if (attribute == R.styleable.ProgressCircle_pc_text_size) {
                textSize = attributes.getDimension(attribute, textSize);
            }

            if (attribute == R.styleable.ProgressCircle_pc_progress_color) {
                progressColor = attributes.getColor(attribute, DEFAULT_PROGRESS_COLOR);
            }

            if (attribute == R.styleable.ProgressCircle_pc_max_progress) {
                maxProgress = attributes.getInt(attribute, 100);
            }

            if (attribute == R.styleable.ProgressCircle_pc_progress) {
                progress = attributes.getInt(attribute, 0);
            }

            if (attribute == R.styleable.ProgressCircle_pc_start_angle) {
                startAngle = attributes.getFloat(attribute, -90);
            }

        }

        // A TypedArray must be recycled after use; it is not read after this.
        attributes.recycle();


    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public final void drawProgressArc(Canvas canvas) {
        // The arc rectangle is allocated once and its bounds are recomputed from the current size
        // on every draw.
        float leftTopLeft = centerX - outerRadius;
        if (arcRect == null) {
            arcRect = new RectF();
        }
        // The rectangle is inset by centerX - outerRadius on every side. For example, width 200
        // with radius 50 gives an inset of 50 and bounds from 50 to 150.
        arcRect.set(leftTopLeft, leftTopLeft, getWidth() - leftTopLeft, getHeight() - leftTopLeft);

        // For example, progress 25 of 100 sweeps 90 degrees; useCenter true closes the arc into a
        // wedge.
        float sweepAngle = progress * 360.0f / maxProgress;
        canvas.drawArc(arcRect, startAngle, sweepAngle, true, progressPaint);
    }

    public final void initProgressPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    public final void initPaints() {
        initRingPaint();
        initProgressPaint();
        initTextPaint();
    }

    public final void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
    }

    public final void updateSizes() {
        // Example: width 120 gives centerX 60, outerRadius min(60, 50) = 50, stroke 10, ring
        // radius 45 and inner radius 40. The outer radius is only ever reduced here, so it doesn't
        // grow back if the view later gets wider.
        centerX = getWidth() >> 1;
        outerRadius = Math.min(centerX, outerRadius);
        strokeWidth = Math.min(outerRadius, strokeWidth);
        ringRadius = outerRadius - strokeWidth / 2;
        innerRadius = ringRadius - strokeWidth / 2;
    }

    /**
     * Sizes are refreshed first because both the background and the arc read centerX, outerRadius
     * and ringRadius.
     */
    @Override
    public void onDraw(Canvas canvas) {
        updateSizes();
        drawBackground(canvas);
        drawProgressArc(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        // wrap_content arrives as AT_MOST and gets defaultSize rounded, 100 px; EXACTLY and
        // UNSPECIFIED keep the spec size as is.
        if(widthMode == MeasureSpec.AT_MOST){
            width = (int) (defaultSize + 0.5f);
        }

        if(heightMode == MeasureSpec.AT_MOST){
            height = (int) (defaultSize + 0.5f);
        }

        setMeasuredDimension(width, height);
    }

    public void setProgress(int progress) {
        // Values outside 0..maxProgress are logged and dropped without changing the current
        // progress.
        if (progress < 0) {
            LogUtils2.logVerbose(TAG, "Max progress can't be less than zero");
            return;
        }

        if (progress > maxProgress) {
            LogUtils2.logVerbose(TAG, "Max progress can't be less than zero");
            return;
        }

        this.progress = progress;
        // invalidate may only be called on the UI thread; postInvalidate queues the redraw when
        // called from other threads.
        if (isMainThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
