/*
 * Draws a rounded rectangle with an optional gradient or solid fill and border, and inside it an
 * optional placeholder image followed by a single line of text. All layout is computed once in the
 * constructor from a builder: the content sizes give the drawable's intrinsic width and height,
 * the outline becomes a Path, and the placeholder bounds and text baseline are fixed. draw then
 * paints the fill, the border, the placeholder and the text in that order, each over the one
 * before. ShapeBuilder produces plain instances, while subclasses pass their own builder to the
 * constructor.
 */
package com.jm.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带边框+背景色+圆角的纯色背景Drawable
 */
public class ShapeTextDrawable extends Drawable {

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint textPaint;
    private Path path;
    private float width;
    private float height;
    private boolean stroked;
    /**
     * Package-visible so the GIF subclass can swap in the loaded animation after construction.
     */
    Drawable placeholder;
    private String text;
    private float textX;
    private float textY;


    /**
     * Runs at every draw and reapplies style and anti-aliasing, leaving the colors and shaders set
     * by the constructor untouched.
     */
    private void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
    }

    ShapeTextDrawable(AbstractDrawableBuilder builder) {
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.path = new Path();

        this.placeholder = builder.placeholder;
        this.text = builder.text;

        float placeholderSrcWidth = 0;
        float placeholderSrcHeight = 0;

        float placeholderWidth = 0;
        float placeholderHeight = 0;

        if (placeholder != null) {
            placeholderSrcWidth = placeholder.getIntrinsicWidth() * builder.scale;
            placeholderSrcHeight = placeholder.getIntrinsicHeight() * builder.scale;

            placeholderWidth = placeholderSrcWidth;
            placeholderHeight = placeholderSrcHeight;
        }

        if (!TextUtils.isEmpty(text)) {
            textPaint.setFakeBoldText(builder.textBold);
            textPaint.setTextSize(builder.textSize);
            textPaint.setColor(builder.textColor);
            final Rect textRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textRect);

            // Width lays out padding, placeholder, gap and text side by side; height fits the
            // taller of placeholder and text. Example: a 20x20 placeholder at scale 1.5 becomes
            // 30x30; with padding 4 on each side, gap 6 and text bounds 40x12, width is
            // 4+6+30+40+4 = 84 and height is 4+max(30,12)+4 = 38.
            width = builder.paddingLeft + builder.textGap + placeholderWidth +
                    textRect.width() + builder.paddingRight;
            height = builder.paddingTop + Math.max(placeholderHeight,
                    textRect.height()) + builder.paddingBottom;

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // The text starts after the left padding, the placeholder and the gap; with the
            // numbers above, textX is 4+6+30 = 40.
            textX = builder.paddingLeft + builder.textGap + placeholderWidth;
            // Places the baseline so the span from ascent to descent is centered on the vertical
            // middle; ascent is negative, so descent minus ascent is the full line height.
            textY = height / 2f + ((fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.descent;
        } else {
            // Without text the gap is not counted, so the size is just the padding around the
            // placeholder, or only the padding when there is none.
            width = builder.paddingLeft + placeholderWidth + builder.paddingRight;
            height = builder.paddingTop + placeholderHeight + builder.paddingBottom;
        }
        RectF rect = new RectF();
        stroked = builder.strokeEnabled;
        if (stroked) {
            // Insets the outline by half the stroke width because a stroke straddles its path;
            // this keeps the whole border inside the bounds.
            rect.set(builder.strokeWidth * 0.5f, builder.strokeWidth * 0.5f, width - builder.strokeWidth * 0.5f, height - builder.strokeWidth * 0.5f);
        } else {
            rect = new RectF(0, 0, width, height);
        }
        // Path.addRoundRect reads x,y radius pairs in clockwise order, top-left, top-right,
        // bottom-right, bottom-left; this array follows that order.
        float radius[] = new float[]{builder.radiusTopLeft, builder.radiusTopLeft,
                builder.radiusTopRight, builder.radiusTopRight,
                builder.radiusBottomRight, builder.radiusBottomRight,
                builder.radiusBottomLeft, builder.radiusBottomLeft};
        path.addRoundRect(rect, radius, Path.Direction.CW);

        if (placeholder != null) {
            // Centers the placeholder vertically and pins it to the left padding; coordinates are
            // truncated to whole pixels.
            float placeholderY = (height - placeholderHeight) / 2f;
            placeholder.setBounds(builder.paddingLeft, (int) placeholderY, (int) (builder.paddingLeft + placeholderWidth), (int) (placeholderY + placeholderHeight));
        }

        if (builder.gradientEnabled) {
            Shader shader = null;
            // Angles follow the math convention: 0 runs left to right, 90 bottom to top, 180 right
            // to left, 270 top to bottom, and the four diagonals run between opposite corners. Any
            // other angle leaves the shader unset.
            switch (builder.gradientAngle) {
                case 0:
                    shader = new LinearGradient(0, 0, width, 0,
                            builder.gradientStartColor, builder.gradientEndColor, Shader.TileMode.CLAMP);
                    break;
                case 180:
                    shader = new LinearGradient(width, 0, 0, 0,
                            builder.gradientStartColor, builder.gradientEndColor, Shader.TileMode.CLAMP);
                    break;
                case 90:
                    shader = new LinearGradient(0, height, 0, 0,
                            builder.gradientStartColor, builder.gradientEndColor, Shader.TileMode.CLAMP);
                    break;
                case 270:
                    shader = new LinearGradient(0, 0, 0, height,
                            builder.gradientStartColor, builder.gradientEndColor, Shader.TileMode.CLAMP);
                    break;
                case 45:
                    shader = new LinearGradient(0, height, width, 0,
                            builder.gradientStartColor, builder.gradientEndColor, Shader.TileMode.CLAMP);
                    break;
                case 135:
                    shader = new LinearGradient(width, height, 0, 0,
                            builder.gradientStartColor, builder.gradientEndColor, Shader.TileMode.CLAMP);
                    break;
                case 225:
                    shader = new LinearGradient(width, 0, 0, height,
                            builder.gradientStartColor, builder.gradientEndColor, Shader.TileMode.CLAMP);
                    break;
                case 315:
                    shader = new LinearGradient(0, 0, width, height,
                            builder.gradientStartColor, builder.gradientEndColor, Shader.TileMode.CLAMP);
                    break;
            }

            if (shader != null) {
                fillPaint.setShader(shader);
            }
        } else if (builder.solidColor != -1) {
            fillPaint.setColor(builder.solidColor);
        } else {
            fillPaint.setColor(Color.TRANSPARENT);
        }

        if (stroked) {
            strokePaint.setStrokeWidth(builder.strokeWidth);
            strokePaint.setColor(builder.strokeColor);
            strokePaint.setPathEffect(null);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        initPaints();

        // Fill goes first so that the border, image and text are painted over it.
        canvas.drawPath(path, fillPaint);
        if (stroked) {
            canvas.drawPath(path, strokePaint);
        }

        if (placeholder != null) {
            placeholder.draw(canvas);
        }

        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /**
     * Sizes come from the constructor's layout and are truncated to int, so a width of 84.6
     * reports 84.
     */
    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    public static class ShapeBuilder extends AbstractDrawableBuilder<ShapeBuilder, ShapeTextDrawable> {

        ShapeBuilder(Context context) {
            super(context);
        }

        public static ShapeBuilder create(Context context) {
            return new ShapeBuilder(context);
        }

        @Override
        public ShapeTextDrawable build() {
            return new ShapeTextDrawable(this);
        }

    }
}
