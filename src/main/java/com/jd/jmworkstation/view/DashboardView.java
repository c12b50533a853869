/*
 * Half-circle gauge that draws a track arc, a gradient progress arc, tick marks with labels, and a
 * needle for a value on a 0..100 scale. It is measured at 2:1 width to height. onDraw moves the
 * canvas origin to the horizontal center, just above the bottom edge, and draws ticks, arcs and
 * needle by rotating around that point. Attributes come from DashboardViewAttr once, at
 * construction, and the arc rect and gradient are rebuilt on each size change. setValue either
 * redraws at once or animates currentValue toward the new value.
 */
package com.jd.jmworkstation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.animation.EaseInterpolator;

public class DashboardView extends View {
    //画笔
    private Paint outlinePaint, progressPaint, trackPaint, labelPaint, fillPaint;
    //绘制指针画笔
    private Paint needlePaint;

    private long animDuration;

    //起始绘制角度
    private int startAngle = 180;
    //弧度长度
    private int sweepAngle = 180;
    //弧度矩形
    private RectF arcRect;

    /**
     * Value drawn right now, on the 0..100 scale; the animator writes it on every frame.
     */
    float currentValue = 0;
    /**
     * Value the next animation starts from; it becomes the target when an animation ends or when a
     * value is set without animation.
     */
    float displayValue = 0;
    private ValueAnimator sweepAnimator;
    TimeInterpolator interpolator = new EaseInterpolator();

    //起始渐变颜色
    private int gradientStart;
    //中间渐变颜色
    private int gradientMid;
    //末尾渐变颜色
    private int gradientEnd;

    //尺标颜色
    private int labelColor = 0;
    //弧度进度颜色
    private int arcColor;

    private boolean showMinorTicks;

    //主尺标间隔
    private int majorTickInterval = 3;
    //尺标间距
    private int labelPadding = 10;

    //弧度尺标标识
    private CharSequence[] labels = null;
    //绘制尺标总数量
    private int tickCount;
    //弧度宽度
    private int strokeWidth;
    //弧度尺标长度
    private int tickLength = 15;
    //间距
    private int gap = 10;
    //弧度尺标字对高度
    private int textHeight;
    //指针宽度
    private int needleWidth;
    //自定义属性
    private DashboardViewAttr attrs;

    //ViewWith Height
    private int viewWidth;
    private int viewHeight;

    /**
     * Every constructor passes through this one, which reads the attributes before init uses them.
     */
    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = new DashboardViewAttr(context, attrs, defStyleAttr);
        init(context);
    }

    public DashboardView(Context context) {
        this(context, null);
        init(context);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    private void init(Context context) {
        // readAttributes must run first, because initPaints uses strokeWidth, arcColor and the
        // label text size it sets up.
        readAttributes();
        initPaints();
    }

    private void initPaints() {
        // border paint
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setColor(getResources().getColor(R.color.white));
        outlinePaint.setDither(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);
        fillPaint.setDither(true);


        // background track paint
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(getResources().getColor(R.color.light_gray));
        trackPaint.setDither(true);

        //弧度progress paint
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(arcColor);
        progressPaint.setDither(true);

        // label paint
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.font_color_light_gray));
        labelPaint.setStrokeWidth(2);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setDither(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTextSize(attrs.getLabelTextSize());

        // needle paint
        needlePaint = new Paint();
        needlePaint.setAntiAlias(true);
        needlePaint.setColor(getResources().getColor(R.color.color_dash_middle));
        needlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        needlePaint.setDither(true);


        Paint.FontMetricsInt fontMetrics = labelPaint.getFontMetricsInt();
        // textHeight is the full line height of the label font, and it feeds both the tick and the
        // arc insets.
        textHeight = fontMetrics.bottom - fontMetrics.top;
    }

    private void updateGradient() {
        computeArcRect();
        // A color of 0 counts as unset, so unless both the start and end colors are set the
        // progress arc keeps its plain arcColor. The gradient runs left to right across the arc
        // rect, start to middle to end.
        if (gradientStart != 0 && gradientEnd != 0) {
            final LinearGradient shader = new LinearGradient(arcRect.left, arcRect.bottom / 2, arcRect.right, arcRect.bottom / 2,
                    new int[]{gradientStart, gradientMid, gradientEnd},
                    new float[]{0f, 0.5f, 1f},
                    Shader.TileMode.CLAMP);

            progressPaint.setShader(shader);
        }
    }

    private void readAttributes() {
        labels = attrs.getLabels();
        // The interval is fixed at 5, so every fifth tick is a major one that carries a label.
        majorTickInterval = 5;

        // With no labels the gauge draws 36 unlabeled ticks. With n labels it draws (n - 1) * 5 +
        // 1, so 5 labels give 21 ticks, with majors at 0, 5, 10, 15 and 20.
        if (labels == null || labels.length == 0) {
            labels = new String[]{};
            tickCount = 36;

        } else {
            tickCount = (labels.length - 1) * majorTickInterval + 1;
        }

        strokeWidth = attrs.getStrokeWidth();
        labelColor = attrs.getLabelColor();

        // The gradient colors come from the track, needle and progress attributes; the solid arc
        // color comes from the label text color attribute.
        gradientStart = attrs.getTrackColor();
        gradientMid = attrs.getNeedleColor();
        gradientEnd = attrs.getProgressColor();

        arcColor = attrs.getLabelTextColor();
        showMinorTicks = attrs.isShowMinorTicks();

        //尺标间距
        if (attrs.getTickStyle() == 0) {
            // A tickStyle of 0 falls back to 10 px of label spacing; any other value is used as
            // is, already converted from dp.
            labelPadding = 10;
        } else {
            labelPadding = attrs.getTickStyle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sizes are stored for onDraw, and the arc rect must exist before the first draw;
        // updateGradient builds both the rect and the shader.
        viewWidth = getWidth();
        viewHeight = getHeight();
        updateGradient();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { //固定为2:1
        // Only the size part of the width spec is used, whatever its mode, and the height is
        // always half of it: 600 gives 600 by 300.
        int width = resolveSize(widthMeasureSpec);
        setMeasuredDimension(width, width / 2);
    }

    private int resolveSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        //获取值
        int specSize = MeasureSpec.getSize(measureSpec);
        return specSize;
    }

    private void computeArcRect() {
        // offset adds up everything between the view's edge and the arc's center line: label
        // spacing, text, two gaps, the tick and half the stroke. For a 600 by 300 view with no
        // padding and textHeight 14, offset = 10 + 14 + 10 + 15 + 10 + 12 = 71, so the rect spans
        // -229..229 on both axes around the translated origin.
        int offset = labelPadding + textHeight + gap + tickLength + gap + strokeWidth / 2;
        //矩形
        arcRect = new RectF(
                -viewWidth / 2 + offset + getPaddingLeft(),
                -viewHeight + getPaddingTop() + offset,
                viewWidth / 2 - getPaddingRight() - offset,
                viewHeight - getPaddingBottom() - offset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The needle is one 25th of the view width, 24 px for 600, and this also sets how far
        // above the bottom edge the origin sits.
        needleWidth = viewWidth / 25;

        // All drawing after this uses this point as the gauge's center.
        canvas.translate(viewWidth / 2, viewHeight - needleWidth);

        drawTicks(canvas);

        drawContent(canvas, currentValue / 100);

    }

    private void drawContent(Canvas canvas, float value) {
        drawArcs(canvas, value);
        drawNeedle(canvas, value);
    }

    private void drawTicks(Canvas canvas) {
        canvas.save();
        // Rotating by startAngle - 90 = 90 degrees turns the positive y axis to the left, so tick
        // 0 sits at the left end of the arc.
        canvas.rotate(startAngle - 90, 0, 0);

        // Distance from the center to the inner end of each tick; the label goes one gap beyond
        // the tick's outer end.
        int outsetStartY = viewHeight - labelPadding - textHeight - tickLength - gap;
        // Angle between neighbouring ticks: 180 / 20 = 9 degrees for 21 ticks, or 180 / 35 for the
        // 36 unlabeled ticks.
        float sweepInc = sweepAngle / (tickCount - 1 * 1f);

        for (int i = 0; i < tickCount; ++i) {
            canvas.save();
            canvas.rotate(i * sweepInc, 0, 0);
            if (i % majorTickInterval == 0) {

                canvas.drawLine(0, outsetStartY, 0, outsetStartY + tickLength, labelPaint);
                // The label index is i / 5. Majors past the last label get an empty string, which
                // measureLabel sizes as 0.
                String text = i / majorTickInterval < labels.length ? labels[i / majorTickInterval].toString() : "";

                int textLen = - outsetStartY - tickLength - gap;
                canvas.save();

                // The half turn moves the negative textLen back to the tick's side, one gap beyond
                // its outer end, and turns the text so its top faces away from the center.
                // Shifting it left by half its width centers it on the tick.
                canvas.rotate(180, 0, 0);
                canvas.drawText(text, -measureLabel(labelPaint, text) / 2, textLen, labelPaint);
                canvas.restore();
            } else
                // 小刻度绘制
                if (showMinorTicks) {
                    // Minor ticks are half length and are drawn only when showMinorTicks is set.
                    canvas.drawLine(0, outsetStartY, 0, outsetStartY + tickLength / 2, labelPaint);
                }
            canvas.restore();
        }
        canvas.restore();
    }

    private void drawNeedle(Canvas canvas, float value) {

        // needleOffset is the distance from the view's edge to the arc's inner edge, plus 5, so
        // with no padding the tip stops about 5 px short of the inside of the arc.
        int needleOffset = labelPadding + textHeight + gap + tickLength + gap + strokeWidth + 5;
        canvas.save();

        // The angle maps 0 to 90 degrees (left end), 0.5 to 180 (straight up) and 1 to 270 (right
        // end). The value is not capped here, so it depends on the 0..100 input range.
        float needleDeg = startAngle * 1.0f + sweepAngle * value - 90;
        canvas.rotate(needleDeg, 0, 0);//旋转角度
        //画出指针
        Path path = new Path();
        // The path is a narrow kite: a short base near the center, shoulders half a needle width
        // out at 2 * gap, and the tip along the rotated y axis.
        path.moveTo(0, needleWidth / 2);//半径/2

        path.lineTo(-needleWidth / 2, needleWidth / 2 + gap * 2);
        path.lineTo(0, viewHeight - needleOffset);
        path.lineTo(needleWidth / 2, needleWidth / 2 + gap * 2);
        path.close();
        //绘制指针
        canvas.drawPath(path, needlePaint);

        canvas.restore();

    }



    private float measureLabel(Paint paint, String text) {
        // An empty label measures 0 without calling the paint.
        if (TextUtils.isEmpty(text)) return 0;
        return paint.measureText(text);
    }

    private void drawArcs(Canvas canvas, float value) {
        // The full track is drawn first so the progress arc covers it. Values above 1 are capped
        // to the full sweep, and values of 0 or less draw only the track.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint);
        if (value > 1) value = 1;
        if (value <= 0) return;
        canvas.drawArc(arcRect, startAngle, value * sweepAngle, false, progressPaint);
    }

    /**
     * Set sweep value by Animate
     * 
     * @param value 值
     * @param animate 是否动画
     */
    public void setValue(int value, boolean animate) {
        // value is on the 0..100 scale, because onDraw divides currentValue by 100.
        if (animate) setAnimator(value);
        else{
            currentValue = value;
            displayValue = value;
            invalidate();
        }
    }

    /**
     * Set animator value
     * 
     * @param value 值
     */
    private void setAnimator(float value) {
        // Cancelling fires onAnimationEnd, which sets displayValue to the old target, so it is
        // reset afterwards to where the needle is now. Interrupting a 0 to 80 animation at 40 with
        // a new value of 20 therefore starts the next animation at 40, not 80.
        if (sweepAnimator != null && sweepAnimator.isRunning()) {
            sweepAnimator.cancel();
            displayValue = currentValue;
        }
        animDuration = 1000;
        // Each frame writes currentValue and redraws; the end listener saves the target as the
        // start of the next animation.
        sweepAnimator = ValueAnimator.ofFloat(displayValue, value).setDuration(animDuration);
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        sweepAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                displayValue = value;
            }
        });
        sweepAnimator.start();
    }
}
