package com.selroza.risk.identity.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the face check's preview: a grey track and, over it, the check's progress as an
 * arc in the gradient's colours, from the top, clockwise.
 */
public class CircleProgress extends View {

    private static final float MAX_VALUE = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int[] gradientColors = {Color.parseColor("#A6E0FF"), Color.parseColor("#3965FF")};
    private float value;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getMaxValue() {
        return MAX_VALUE;
    }

    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(MAX_VALUE, value));
        postInvalidate();
    }

    public void reset() {
        setValue(0f);
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        if (value > 0 && gradientColors != null && gradientColors.length > 1) {
            arcPaint.setShader(new SweepGradient(bounds.centerX(), bounds.centerY(), gradientColors, null));
            canvas.drawArc(bounds, -90, 360 * value / MAX_VALUE, false, arcPaint);
        }
    }
}
