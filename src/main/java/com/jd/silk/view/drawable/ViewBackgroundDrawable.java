package com.jd.silk.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONArray;

/**
 * A template view's background: its colour or linear gradient inside rounded corners (one radius for all corners,
 * each corner's own where set), and its border on each side (0 left, 1 top, 2 right, 3 bottom, 8 all) with its own
 * width and colour, solid, dashed or dotted.
 */
public class ViewBackgroundDrawable extends Drawable {
    public enum BorderRadiusLocation {
        TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT
    }

    private static final int ALL = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float[] borderWidths = {Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN};
    private final int[] borderColors = {Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK};
    private final float[] cornerRadii = {Float.NaN, Float.NaN, Float.NaN, Float.NaN};
    private float radius = Float.NaN;
    private int color = Color.TRANSPARENT;
    private int alpha = 255;
    private String borderStyle;
    private float dashGap;
    private float dashWidth;
    private int[] gradientColors;
    private float[] gradientPositions;
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;

    public ViewBackgroundDrawable(Context context) {
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    /** The side's colour as its RGB (0xRRGGBB) and its alpha (0 to 255). */
    public void setBorderColor(int position, float rgb, float alpha) {
        borderColors[position] = ((int) alpha & 0xFF) << 24 | ((int) rgb & 0xFFFFFF);
        invalidateSelf();
    }

    public void setBorderWidth(int position, float width) {
        borderWidths[position] = width;
        invalidateSelf();
    }

    /** "solid", "dashed" or "dotted". */
    public void setBorderStyle(@Nullable String style) {
        borderStyle = style;
        invalidateSelf();
    }

    /** A dashed border's dash and gap lengths; a dash of 0 or less leaves the style's own. */
    public void setDash(float dashGap, float dashWidth) {
        this.dashGap = dashGap;
        this.dashWidth = dashWidth;
        invalidateSelf();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    /** One corner's radius (a {@link BorderRadiusLocation} ordinal); below 0 it falls back to the common radius. */
    public void setRadiusAt(float radius, int corner) {
        cornerRadii[corner] = radius < 0 ? Float.NaN : radius;
        invalidateSelf();
    }

    /** 1 for a right-to-left layout. */
    public void setRtl(int rtl) {
        setLayoutDirection(rtl == 1 ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** The template's gradient stops ([colour, position] pairs) into colours and positions. */
    public void parseGradientStops(@Nullable TNContext context, int[] colors, float[] positions, JSONArray stops) {
        TaroParseUtils.fillGradientStops(context, colors, positions, stops);
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        invalidateSelf();
    }

    public void setGradientPositions(float[] positions) {
        gradientPositions = positions;
        invalidateSelf();
    }

    /** A template's direction ("l_r", "lt_rb", ..., "t_b") as the gradient's orientation. */
    public GradientDrawable.Orientation toOrientation(String direction) {
        return TrackingHelper.parseGradientOrientation(direction);
    }

    public void setGradientOrientation(GradientDrawable.Orientation orientation) {
        gradientOrientation = orientation;
        invalidateSelf();
    }

    /** The common radius, 0 when none is set. */
    public float getBorderRadiusBase() {
        return Float.isNaN(radius) ? 0f : radius;
    }

    /** The corner's own radius, else the given common one. */
    public float getBorderRadius(float base, BorderRadiusLocation location) {
        float own = cornerRadii[location.ordinal()];
        return Float.isNaN(own) ? base : own;
    }

    /** Each side's border width (a side without its own takes the width set for all, else 0). */
    public RectF getBorderWidths() {
        return new RectF(width(0), width(1), width(2), width(3));
    }

    /** Whether a border or a rounded corner is drawn. */
    public boolean hasBorder() {
        RectF w = getBorderWidths();
        if (w.left > 0 || w.top > 0 || w.right > 0 || w.bottom > 0) {
            return true;
        }
        float base = getBorderRadiusBase();
        for (BorderRadiusLocation location : BorderRadiusLocation.values()) {
            if (getBorderRadius(base, location) > 0) {
                return true;
            }
        }
        return false;
    }

    private float width(int side) {
        float w = borderWidths[side];
        if (Float.isNaN(w)) {
            w = borderWidths[ALL];
        }
        return Float.isNaN(w) || w < 0 ? 0f : w;
    }

    private int sideColor(int side) {
        return Float.isNaN(borderWidths[side]) && !Float.isNaN(borderWidths[ALL]) ? borderColors[ALL] : borderColors[side];
    }

    private float[] radii(RectF box, float inset) {
        float base = getBorderRadiusBase();
        float[] out = new float[8];
        BorderRadiusLocation[] corners = BorderRadiusLocation.values();
        for (int i = 0; i < 4; i++) {
            float r = Math.max(getBorderRadius(base, corners[i]) - inset, 0f);
            r = Math.min(r, Math.min(box.width(), box.height()) / 2f);
            out[i * 2] = r;
            out[i * 2 + 1] = r;
        }
        return out;
    }

    private int withAlpha(int c) {
        return (c & 0xFFFFFF) | ((Color.alpha(c) * alpha / 255) << 24);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        RectF box = new RectF(b);
        path.rewind();
        path.addRoundRect(box, radii(box, 0f), Path.Direction.CW);

        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        if (gradientColors != null && gradientColors.length >= 2) {
            float[] points = gradientPoints(box);
            float[] positions = gradientPositions != null && gradientPositions.length == gradientColors.length ? gradientPositions : null;
            paint.setShader(new LinearGradient(points[0], points[1], points[2], points[3], gradientColors, positions, Shader.TileMode.CLAMP));
            paint.setColor(Color.BLACK);
            paint.setAlpha(alpha);
            canvas.drawPath(path, paint);
            paint.setShader(null);
        } else if (Color.alpha(color) != 0) {
            paint.setColor(withAlpha(color));
            canvas.drawPath(path, paint);
        }

        RectF w = getBorderWidths();
        if (w.left <= 0 && w.top <= 0 && w.right <= 0 && w.bottom <= 0) {
            return;
        }
        boolean uniform = w.left == w.top && w.top == w.right && w.right == w.bottom
                && sideColor(0) == sideColor(1) && sideColor(1) == sideColor(2) && sideColor(2) == sideColor(3);
        if (uniform) {
            float half = w.left / 2f;
            RectF line = new RectF(box.left + half, box.top + half, box.right - half, box.bottom - half);
            Path stroke = new Path();
            stroke.addRoundRect(line, radii(box, half), Path.Direction.CW);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(w.left);
            paint.setColor(withAlpha(sideColor(0)));
            paint.setPathEffect(dashEffect(w.left));
            canvas.drawPath(stroke, paint);
            paint.setPathEffect(null);
            return;
        }
        // Sides of their own widths or colours: each side is the band between the outer and the inner edge,
        // cut at the corners' diagonals, inside the rounded outline.
        int save = canvas.save();
        canvas.clipPath(path);
        paint.setStyle(Paint.Style.FILL);
        RectF in = new RectF(box.left + w.left, box.top + w.top, box.right - w.right, box.bottom - w.bottom);
        side(canvas, w.left, sideColor(0), box.left, box.top, in.left, in.top, in.left, in.bottom, box.left, box.bottom);
        side(canvas, w.top, sideColor(1), box.left, box.top, box.right, box.top, in.right, in.top, in.left, in.top);
        side(canvas, w.right, sideColor(2), box.right, box.top, box.right, box.bottom, in.right, in.bottom, in.right, in.top);
        side(canvas, w.bottom, sideColor(3), box.left, box.bottom, in.left, in.bottom, in.right, in.bottom, box.right, box.bottom);
        canvas.restoreToCount(save);
    }

    private void side(Canvas canvas, float width, int c, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        if (width <= 0 || Color.alpha(c) == 0) {
            return;
        }
        Path band = new Path();
        band.moveTo(x0, y0);
        band.lineTo(x1, y1);
        band.lineTo(x2, y2);
        band.lineTo(x3, y3);
        band.close();
        paint.setColor(withAlpha(c));
        canvas.drawPath(band, paint);
    }

    @Nullable
    private DashPathEffect dashEffect(float width) {
        if (dashWidth > 0) {
            return new DashPathEffect(new float[]{dashWidth, Math.max(dashGap, 0f)}, 0);
        }
        if ("dashed".equals(borderStyle)) {
            return new DashPathEffect(new float[]{width * 3, width * 3}, 0);
        }
        if ("dotted".equals(borderStyle)) {
            return new DashPathEffect(new float[]{width, width}, 0);
        }
        return null;
    }

    private float[] gradientPoints(RectF box) {
        float l = box.left, t = box.top, r = box.right, bt = box.bottom;
        switch (gradientOrientation) {
            case TOP_BOTTOM:
                return new float[]{l, t, l, bt};
            case BOTTOM_TOP:
                return new float[]{l, bt, l, t};
            case RIGHT_LEFT:
                return new float[]{r, t, l, t};
            case TL_BR:
                return new float[]{l, t, r, bt};
            case BR_TL:
                return new float[]{r, bt, l, t};
            case BL_TR:
                return new float[]{l, bt, r, t};
            case TR_BL:
                return new float[]{r, t, l, bt};
            case LEFT_RIGHT:
            default:
                return new float[]{l, t, r, t};
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
