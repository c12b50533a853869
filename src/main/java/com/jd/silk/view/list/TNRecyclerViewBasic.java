/*
 * Base RecyclerView for this list component that stores its bound property parts and a layout box
 * supplied from outside. bind splits a RecyclerViewProperty into styles, attributes and events and
 * applies the background color. updateSize records position, size and padding; the Yoga getters
 * report these back and subclasses use them for measuring. The property getters return null until
 * bind has run.
 */
package com.jd.silk.view.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.view.SizeUpdatable;

import com.jd.silk.view.interfaces.TNViewTag;
import com.jd.silk.view.interfaces.YogaChildLayoutInfo;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.silk.view.list.attribute.RecyclerViewAttributes;
import com.jd.silk.view.list.attribute.RecyclerViewEvents;
import com.jd.silk.view.list.attribute.RecyclerViewProperty;
import com.jd.silk.view.list.attribute.RecyclerViewStyles;
import com.jd.taronative.base.TNContext;

public class TNRecyclerViewBasic extends RecyclerView implements YogaLayoutInfo, YogaChildLayoutInfo, TNViewTag, SizeUpdatable {
    private static final String TAG = "TNRecyclerViewBasic";
    protected TNContext context;
    protected RecyclerViewEvents events;
    protected RecyclerViewProperty property;
    protected RecyclerViewAttributes attrs;
    protected RecyclerViewStyles styles;


    public TNRecyclerViewBasic(@NonNull Context context) {
        this(context, null);
    }

    public TNRecyclerViewBasic(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TNRecyclerViewBasic(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the property and its parts for later reads; rp must not be null. addFlag is not used
     * here.
     */
    public void bind(TNContext tnContext, RecyclerViewProperty rp, boolean addFlag) {
        this.property = rp;
        this.context = tnContext;
        this.styles = rp.getStyles();
        this.attrs = rp.getAttributes();
        this.events = rp.getEvents();
        // Without styles, the background stays unchanged.
        if (this.styles != null) {
            this.setBackgroundColor(styles.backgroundColor);
        }
    }

    public RecyclerViewAttributes getAttrs() {
        return this.attrs;
    }

    public RecyclerViewEvents getEvents() {
        return this.events;
    }

    public RecyclerViewProperty getProperty() {
        return property;
    }

    public RecyclerViewStyles getStyles() {
        return this.styles;
    }

    @Override
    public String getViewTag() {
        // The tag is empty until attributes are bound.
        return this.attrs != null ? this.attrs.refId : "";
    }


    @Override
    public int getYogaBottom() {
        // Bottom is top plus height, e.g. top 10 and height 200 give 210; right is built the same
        // way from left and width.
        return (int) (this.top + this.height);
    }

    @Override
    public int getYogaLeft() {
        return (int) this.left;
    }

    @Override
    public int getYogaPaddingBottom() {
        return (int) this.paddingBottom;
    }

    @Override
    public int getYogaPaddingLeft() {
        return (int) this.paddingLeft;
    }

    @Override
    public int getYogaPaddingRight() {
        return (int) this.paddingRight;
    }

    @Override
    public int getYogaPaddingTop() {
        return (int) this.paddingTop;
    }

    @Override
    public int getYogaRight() {
        return (int) (this.left + this.width);
    }

    @Override
    public int getYogaTop() {
        return (int) this.top;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Layout box from the last updateSize call; all values are 0 before the first call.
     */
    protected int width = 0;
    protected int height = 0;
    protected int left = 0;
    protected int top = 0;
    protected int paddingLeft = 0;
    protected int paddingTop = 0;
    protected int paddingRight = 0;
    protected int paddingBottom = 0;

    @Override
    public void updateSize(int x, int y, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.width = width;
        this.height = height;
        this.left = x;
        this.top = y;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        // Padding is also applied to the view itself, so RecyclerView lays out items inside it.
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
