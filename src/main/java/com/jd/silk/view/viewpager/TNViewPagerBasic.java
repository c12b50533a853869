/*
 * Base pager view that keeps the bound property's parts and the Yoga layout frame. bindProperty
 * stores the context, attributes, styles and events and paints the background. updateSize records
 * the position, size and padding, which the getYoga methods report back. The right and bottom
 * edges are derived as left + width and top + height.
 */
package com.jd.silk.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.silk.view.interfaces.TNViewTag;
import com.jd.silk.view.interfaces.YogaChildLayoutInfo;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.silk.view.viewpager.attribute.ViewPagerAttrs;
import com.jd.silk.view.viewpager.attribute.ViewPagerEvents;
import com.jd.silk.view.viewpager.attribute.ViewPagerProps;
import com.jd.silk.view.viewpager.attribute.ViewPagerStyles;
import com.jd.silk.view.viewpager.source.widget.ViewPager2;

import app.view.SizeUpdatable;
import com.jd.taronative.base.TNContext;

public class TNViewPagerBasic extends ViewPager2 implements YogaLayoutInfo, YogaChildLayoutInfo, TNViewTag, SizeUpdatable {
    private static final String TAG = "TNViewPagerBasic";
    protected TNContext context;
    protected ViewPagerProps property;
    protected ViewPagerStyles styles;
    protected ViewPagerAttrs attributes;
    protected ViewPagerEvents events;

    protected int left, top, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom;


    public TNViewPagerBasic(@NonNull Context context) {
        this(context, null);
    }

    public TNViewPagerBasic(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TNViewPagerBasic(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindProperty(TNContext context, ViewPagerProps property, boolean force) {
        this.context = context;
        // Each bind replaces all three parts with the ones from the new property.
        this.attributes = property.getAttributes();
        this.styles = property.getStyles();
        this.events = property.getEvents();

        // With no styles, the background from the last bind stays.
        if (styles != null) {
            setBackgroundColor(styles.backgroundColor);
        }
    }

    public ViewPagerAttrs getAttrs() {
        return attributes;
    }

    public ViewPagerEvents getEvents() {
        return events;
    }

    public ViewPagerProps getProperty() {
        return property;
    }

    public ViewPagerStyles getStyles() {
        return styles;
    }

    @Override
    public String getViewTag() {
        // Returns "" until a property with attributes has been bound.
        return attributes != null ? attributes.refId : "";
    }

    @Override
    public int getYogaBottom() {
        // Example: top 20 and height 100 give a bottom of 120.
        return top + height;
    }

    @Override
    public int getYogaLeft() {
        return left;
    }

    @Override
    public int getYogaPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getYogaPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getYogaPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getYogaPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getYogaRight() {
        return left + width;
    }

    @Override
    public int getYogaTop() {
        return top;
    }

    @Override
    public void updateSize(int x, int y, int w, int h, int pl, int pt, int pr, int pb) {
       // left and top are only stored for the getters and do not move the view; width and height
       // take effect through TNViewPager's onMeasure.
       width = w;
       height = h;
       top = y;
       left = x;
       paddingLeft = pl;
       paddingTop = pt;
       paddingRight = pr;
       paddingBottom = pb;
       // Padding is the only part of the frame applied to the view directly.
       setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
