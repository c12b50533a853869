/*
 * Drawable that paints a round rectangle or a circle with a drop shadow behind it. ShadowBuilder
 * collects the shape, fill colour, corner radius and shadow settings, then passes them to the
 * private constructor. The constructor sets up two paints: a transparent paint that carries the
 * shadow layer, and an anti-aliased fill paint. setBounds shrinks the drawing rectangle by the
 * blur and shifts it against the shadow offset, so the shadow fits inside the view. draw paints
 * the shadow first and the fill on top. applyShadowBackground builds one drawable and installs it
 * as a view's background.
 */
package com.ixvono.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * draw reads the bounds field, so setBounds must run before the first draw. A View does this when
 * it lays out its background.
 */
public class ShadowBackgroundDrawable extends Drawable {
    public static final int SHAPE_ROUND_RECT = 1;
    /**
     * 颜色数组，如果数组长度是1，则是纯色背景
     */
    private int[] colors;
    private int radius;
    private Paint fillPaint;
    private Paint shadowPaint;
    private RectF bounds;

    private int shape;

    private int shadowBlur;
    private int shadowDx;
    private int shadowDy;

    private ShadowBackgroundDrawable(
            int shape,
            int[] colors, int radius,
            int shadowColor,
            int shadowBlur,
            int shadowDx,
            int shadowDy) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowBlur = shadowBlur;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;

        shadowPaint = new Paint();
        // The paint itself is transparent, so only its shadow layer shows.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowBlur, shadowDx, shadowDy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    public static void applyShadowBackground(
            View view,
            int color,
            int radius,
            int shadowColor,
            int shadowBlur,
            int shadowDx,
            int shadowDy) {
        ShadowBackgroundDrawable drawable = new ShadowBuilder()
                .setColor(color)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowBlur(shadowBlur)
                .setShadowDx(shadowDx)
                .setShadowDy(shadowDy)
                .build();
        // Paint.setShadowLayer on shapes is not drawn under hardware acceleration on older Android
        // versions. Forcing a software layer makes the shadow appear there.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    public static class ShadowBuilder {

        private int shape = SHAPE_ROUND_RECT;
        private int radius = 12;
        /**
         * Defaults used when a setter is not called: round rectangle, radius 12, blur 18, no
         * offset, transparent fill.
         */
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowBlur = 18;
        private int shadowDx = 0;
        private int shadowDy = 0;
        /**
         * build hands this same array to the drawable without copying it. A later setColor on the
         * same builder therefore also changes drawables already built from it.
         */
        private int[] colors = new int[1];

        public ShadowBuilder() {
            colors[0] = Color.TRANSPARENT;
        }

        public ShadowBackgroundDrawable build() {
            return new ShadowBackgroundDrawable(
                    shape,
                    colors,
                    radius,
                    shadowColor,
                    shadowBlur,
                    shadowDx,
                    shadowDy);
        }

        public ShadowBuilder setColor(int color) {
            this.colors[0] = color;
            return this;
        }

        public ShadowBuilder setShadowDx(int dx) {
            this.shadowDx = dx;
            return this;
        }

        public ShadowBuilder setShadowDy(int dy) {
            this.shadowDy = dy;
            return this;
        }

        public ShadowBuilder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowBuilder setShadowBlur(int shadowBlur) {
            this.shadowBlur = shadowBlur;
            return this;
        }

        public ShadowBuilder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public ShadowBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (colors != null) {
            if (colors.length == 1) {
                // 纯色背景
                fillPaint.setColor(colors[0]);
            } else {
                // The gradient runs from the left edge to the right edge at half the height. A
                // null positions array spreads the colours evenly, and CLAMP repeats the end
                // colours outside that range.
                fillPaint.setShader(new LinearGradient(
                        bounds.left,
                        bounds.height() / 2,
                        bounds.right,
                        bounds.height() / 2,
                        colors,
                        null,
                        Shader.TileMode.CLAMP));
            }
        }
        // The shadow is drawn before the fill so the fill covers it. Any shape value other than
        // SHAPE_ROUND_RECT draws a circle whose diameter is the smaller side of the bounds.
        if (shape == SHAPE_ROUND_RECT) {
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2.0f, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2.0f, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha affects only the shadow paint. The fill keeps its own colour alpha.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example with bounds 0,0,100,60, blur 18, dx 0 and dy 4: the rectangle becomes
        // 18,14,82,38. Subtracting dx and dy moves the shape opposite to the shadow offset,
        // leaving room for the shadow on the offset side.
        bounds = new RectF(left + shadowBlur - shadowDx,
                top + shadowBlur - shadowDy,
                right - shadowBlur - shadowDx,
                bottom - shadowBlur - shadowDy);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // The colour filter is applied to the shadow paint only.
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
