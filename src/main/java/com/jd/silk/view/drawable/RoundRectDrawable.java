/*
 * Paints a rounded rectangle into the drawable's bounds, with an optional background fill and
 * borders. The setters only store values. draw reads them, opens an alpha layer, clips to the
 * corners in radii, fills the background and then calls drawBorders. setRadii writes both the four
 * corner fields and the radii array. One Paint is shared by every fill and stroke, so its colour
 * and style are set before each use.
 */
package com.jd.silk.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundRectDrawable extends Drawable {
    /**
     * Eight floats, an x and y radius per corner, clockwise from top-left as Path.addRoundRect
     * expects; setRadii replaces the whole array.
     */
    private float[] radii;
    private float scale;
    private int borderStyle;
    private float elevation;
    private int topColor;
    private int bottomColor;
    private int leftColor;
    private int rightColor;
    private float topWidth;
    private float bottomWidth;
    private float leftWidth;
    private float rightWidth;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private int backgroundColor;
    private Paint paint;
    private Path clipPath;
    private Path borderPath;
    /**
     * A value from 0 to 255, applied to the whole drawing through the layer that draw opens.
     */
    private int alpha = 255;

    public RoundRectDrawable() {
        this.radii = new float[8];
        this.scale = 0.0F;
        this.borderStyle = 0;
        this.elevation = 0.0F;
        this.topColor = 0;
        this.bottomColor = 0;
        this.leftColor = 0;
        this.rightColor = 0;
        this.topWidth = 0.0F;
        this.bottomWidth = 0.0F;
        this.leftWidth = 0.0F;
        this.rightWidth = 0.0F;
        this.topLeftRadius = 0.0F;
        this.topRightRadius = 0.0F;
        this.bottomRightRadius = 0.0F;
        this.bottomLeftRadius = 0.0F;
        this.backgroundColor = 0;
        this.paint = new Paint(1);
        this.clipPath = new Path();
        this.borderPath = new Path();
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds a fresh path from the four corner fields rather than from radii; drawBorders uses it
     * for a uniform border with uneven corners.
     */
    private Path createRoundRectPath(RectF rect) {
        Path path = new Path();
        float[] outterRadii = new float[]{this.topLeftRadius, this.topLeftRadius, this.topRightRadius, this.topRightRadius, this.bottomRightRadius, this.bottomRightRadius, this.bottomLeftRadius, this.bottomLeftRadius};
        path.addRoundRect(rect.left, rect.top, rect.right, rect.bottom, outterRadii, Path.Direction.CW);
        return path;
    }

    private void drawBorders(Canvas canvas, RectF rect) {
        // A single stroke is used only when all four widths match, all four colours match and the
        // width is above zero. All-zero widths fall to the else branch, where every band is
        // skipped.
        if (this.topWidth > 0.0F && this.isUniformBorderWidth() && this.isUniformBorderColor()) {
            this.paint.setColor(this.topColor);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.topWidth);
            if (this.isUniformRadius()) {
                float r = this.topLeftRadius;
                // A stroke is centred on its line, so insetting by half the width keeps it inside
                // the bounds; e.g. bounds 0-100 with width 4 put the line at 2-98 and the stroke
                // over 0-4 and 96-100.
                canvas.drawRoundRect(rect.left + this.leftWidth / 2.0F, rect.top + this.topWidth / 2.0F, rect.right - this.rightWidth / 2.0F, rect.bottom - this.bottomWidth / 2.0F, r, r, this.paint);
            } else {
                Path path = this.createRoundRectPath(new RectF(rect.left + this.leftWidth / 2.0F, rect.top + this.topWidth / 2.0F, rect.right - this.rightWidth / 2.0F, rect.bottom - this.bottomWidth / 2.0F));
                canvas.drawPath(path, this.paint);
            }
            // Restores FILL because the shared paint fills the background on the next draw.
            this.paint.setStyle(Paint.Style.FILL);
        } else {
            this.borderPath.reset();
            this.borderPath.addRoundRect(rect, this.radii, Path.Direction.CW);
            // The top and bottom bands span the full width, while the left and right bands run
            // only between them, so no corner is painted twice. The rounded clip set in draw cuts
            // the square band corners.
            if (this.topWidth > 0.0F) {
                this.paint.setColor(this.topColor);
                canvas.drawRect(rect.left, rect.top, rect.right, rect.top + this.topWidth, this.paint);
            }

            if (this.bottomWidth > 0.0F) {
                this.paint.setColor(this.bottomColor);
                canvas.drawRect(rect.left, rect.bottom - this.bottomWidth, rect.right, rect.bottom, this.paint);
            }

            if (this.leftWidth > 0.0F) {
                this.paint.setColor(this.leftColor);
                canvas.drawRect(rect.left, rect.top + this.topWidth, rect.left + this.leftWidth, rect.bottom - this.bottomWidth, this.paint);
            }

            if (this.rightWidth > 0.0F) {
                this.paint.setColor(this.rightColor);
                canvas.drawRect(rect.right - this.rightWidth, rect.top + this.topWidth, rect.right, rect.bottom - this.bottomWidth, this.paint);
            }
        }

    }

    public boolean isUniformBorderColor() {
        return this.leftColor == this.rightColor && this.leftColor == this.topColor && this.leftColor == this.bottomColor;
    }

    public boolean isUniformBorderWidth() {
        return this.leftWidth == this.rightWidth && this.leftWidth == this.topWidth && this.leftWidth == this.bottomWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        RectF rect = new RectF(this.getBounds());
        // The layer applies alpha to background and borders together; the saved count lets
        // restoreToCount undo both the layer and the clip.
        int count = canvas.saveLayerAlpha(rect, this.alpha);
        this.clipPath.reset();
        this.clipPath.addRoundRect(rect, this.radii, Path.Direction.CW);
        canvas.clipPath(this.clipPath);
        if (this.backgroundColor != 0) {
            this.paint.setColor(this.backgroundColor);
            canvas.drawRect(rect, this.paint);
        }

        this.drawBorders(canvas, rect);
        canvas.restoreToCount(count);
    }

    public boolean isUniformRadius() {
        // An exact float comparison, so radii that differ only by rounding take the path branch in
        // drawBorders.
        return this.topLeftRadius == this.bottomRightRadius && this.topLeftRadius == this.topRightRadius && this.topLeftRadius == this.bottomLeftRadius;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderStyle(int borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setBorderColors(int left, int top, int right, int bottom) {
        this.leftColor = left;
        this.topColor = top;
        this.rightColor = right;
        this.bottomColor = bottom;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** One border colour on all four sides. */
    public void setStrokeColor(int color) {
        setBorderColors(color, color, color, color);
    }

    /** One border width on all four sides. */
    public void setStrokeWidth(float width) {
        setBorderWidths(width, width, width, width);
    }

    /** One radius on all four corners. */
    public void setCornerRadius(float radius) {
        setRadii(radius, radius, radius, radius);
    }

    public void setBorderWidths(float left, float top, float right, float bottom) {
        this.leftWidth = left;
        this.topWidth = top;
        this.rightWidth = right;
        this.bottomWidth = bottom;
    }

    public void setRadii(float topLeftRadius, float topRightRadius, float rightBottomRadius, float leftBottomRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = rightBottomRadius;
        this.bottomLeftRadius = leftBottomRadius;
        // A new array rather than an in-place update. The four fields feed isUniformRadius and
        // createRoundRectPath, and the array feeds the clip.
        this.radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};
    }

    @Override
    public void setAlpha(int alpha) {
        // Only stored; it takes effect when draw next runs.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Set on the shared paint, so it affects the background and the borders alike.
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Whatever colours are set, this returns the value AlphaUtils.getAlphaState gives a partly
        // transparent colour.
        return -3;
    }
}
