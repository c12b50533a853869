/*
 * Reads the DashboardView styled attributes once, from the XML attributes and the default style,
 * into plain fields with fallbacks, then recycles the TypedArray. DashboardView reads them through
 * the getters while it sets itself up. The numeric indexes address entries of
 * R.styleable.DashboardView in their declared order.
 */
package com.jd.jmworkstation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.jd.jmworkstation.R;
import com.jm.ui.util.DensityUtils;

/**
 * 自定义属性
 */
public class DashboardViewAttr {
    
    //圆弧矩形条宽度
    private int strokeWidth;
    private int labelColor;
    //渐变开始
    private int trackColor;
    //渐变中间
    private int needleColor;
    //渐变末尾
    private int progressColor;
    //圆弧刻度
    private int tickStyle;
    private int labelTextColor;
    //圆弧刻度文字标签
    private CharSequence[] labels;
    //圆弧刻度文字大小
    private float labelTextSize;
                                                    
    private boolean showMinorTicks;

    
    /**
     * @param attrs 属性
     */
    public DashboardViewAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DashboardView, defStyleAttr, 0);
        // The default of 24 is in pixels, and the dimension is truncated to an int.
        strokeWidth = (int)ta.getDimension(1, 24);
        // Colors default to 0, and DashboardView treats a start or end gradient color of 0 as
        // unset.
        labelColor = ta.getColor(2, 0);

        trackColor = ta.getColor(3, 0);
        needleColor = ta.getColor(4, 0);
        progressColor = ta.getColor(5,0);

        // The raw integer, default 0, is treated as dp and converted to pixels here, before
        // DashboardView uses it as label spacing.
        tickStyle = DensityUtils.dpToPx(context,ta.getInt(0, 0));
        labelTextColor = ta.getColor(6, context.getResources().getColor(R.color.font_color_light_gray));
        // Null when the attribute is absent; DashboardView then uses an empty label set.
        labels = ta.getTextArray(7);
        // The default text size of 10 is in pixels.
        labelTextSize = ta.getDimension(8, 10);
        // Minor ticks are shown unless the attribute turns them off.
        showMinorTicks = ta.getBoolean(9, true);
        // Recycling must come after the last read, since the TypedArray may not be used after it
        // is recycled.
        ta.recycle();
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public int getTickStyle() {
        return tickStyle;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public CharSequence[] getLabels() {
        return labels;
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    public int getNeedleColor() {
        return needleColor;
    }


    public boolean isShowMinorTicks() {
        return showMinorTicks;
    }
}
