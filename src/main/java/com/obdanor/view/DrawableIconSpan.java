package com.obdanor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.jm.ui.util.DensityUtils;

/**
 * Drawable替换
 */
public class DrawableIconSpan extends ReplacementSpan {

    private Context context;
    private Drawable drawable;
    private float drawableWidth;
    private float drawableHeight;
    private int extraWidth;//文字容器额外的空间

    public DrawableIconSpan(Context context, Drawable drawable) {
        super();
        this.context = context.getApplicationContext();
        this.drawable = drawable;
        this.drawableWidth = drawable.getIntrinsicWidth();
        this.drawableHeight = drawable.getIntrinsicHeight();
    }

    /**
     * 设置需要额外增加的空间
     */
    public void setExtraWidthDp(int extraWidthDp) {
        // The extra width is only added in getSize and does not move the drawable.
        this.extraWidth = DensityUtils.dp2px(context, extraWidthDp);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (drawable != null) {
            canvas.save();

            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // Shifts the drawing down by the ascent-minus-top offset so it starts at the ascent
            // line instead of the top line.
            int transY = metricsInt.ascent - metricsInt.top ;
            canvas.translate(x, top + transY);
            int textHeight = metricsInt.descent - metricsInt.ascent;
            // This ratio must match the one used in getSize, or the drawn width and the reserved
            // width will differ. An intrinsic height of 0 makes it infinite.
            float scale = textHeight / this.drawableHeight;
            canvas.scale(scale, scale);
            drawable.draw(canvas);

            canvas.restore();
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        int textHeight = metricsInt.descent - metricsInt.ascent;
        // Width is intrinsic width times text height divided by intrinsic height. For example,
        // 48*24/48 gives 24px.
        float width = this.drawableWidth * textHeight / this.drawableHeight;
        return (int) (width) + extraWidth;
    }
}
