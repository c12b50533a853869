/*
 * Builds a vertical control with an icon above a label, inflated from a layout resource and set up
 * from the ColorButtom styleable attributes. Every constructor calls init, which finds both child
 * views and then applies the icon, text, colours, visibility, sizes and margin from XML. The
 * selected state is passed down to both children, and setDeepColor switches between a dark tint
 * and the label's own colours.
 */
package com.jd.lib.mediamaker.maker.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;

public class ColorButtom extends LinearLayout {
    public ImageView icon;
    public TextView label;
    public String text;
    /**
     * Label colours taken from XML. setDeepColor(false) restores them, or uses opaque white when
     * none were given.
     */
    public ColorStateList textColors;
    public int iconResId;
    public boolean showIcon = true;
    public boolean showText = true;

    public ColorButtom(Context context) {
        super(context);
        this.init(context, null);
    }

    public ColorButtom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public ColorButtom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        // Passing the state down lets the children's selector drawables and colour lists follow
        // it; the null checks cover calls made before init has found the children.
        super.setSelected(selected);
            if (this.icon != null) {
                this.icon.setSelected(selected);
            }

            if (this.label != null) {
                this.label.setSelected(selected);
            }

    }


    /** The tint of the maker's white controls where they sit on the light page below the preview. */
    public static final int DEEP_COLOR = 0xFF333333;

    /**
     * The filter that shows a white control icon dark (deep) over a light background; null leaves
     * it as drawn, for the camera preview.
     */
    public static ColorFilter getColorFilter(boolean deep) {
        // SRC_IN keeps the icon's alpha and replaces its colour, so only the icon's shape shows
        // the dark tint.
        return deep ? new PorterDuffColorFilter(DEEP_COLOR, PorterDuff.Mode.SRC_IN) : null;
    }

    public void setDeepColor(boolean deep) {
        if (this.icon != null) {
            this.icon.setColorFilter(getColorFilter(deep));
        }
        if (this.label != null) {
            if (deep) {
                this.label.setTextColor(DEEP_COLOR);
            } else if (this.textColors != null) {
                this.label.setTextColor(this.textColors);
            } else {
                this.label.setTextColor(0xFFFFFFFF);
            }
        }
    }

    /**
     * Assumes init has already found the icon view.
     */
    public void setIconResource(int resId) {
        this.iconResId = resId;
        this.icon.setImageResource(this.iconResId);
    }

    /**
     * An unselected icon is drawn at half opacity, while the label and this view still get the
     * normal selected state.
     */
    public void setSelectedWithAlpha(boolean selected) {
        if (this.icon != null) {
            this.icon.setAlpha(selected ? 1.0F : 0.5F);
        }

        if (this.label != null) {
            this.label.setSelected(selected);
        }

        this.setSelected(selected);
    }

    /**
     * Reads each attribute by its index in R.styleable.ColorButtom. Any exception while reading or
     * applying them is printed, and the settings after it are skipped.
     */
    public final void init(Context context, @Nullable AttributeSet attr) {
        this.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.maker_view_color_buttom, this, true);
        this.icon = this.findViewById(R.id.iv_icon);
        this.label = this.findViewById(R.id.tv_text);

        try {
            TypedArray array = context.obtainStyledAttributes(attr, R.styleable.ColorButtom);
            this.iconResId = array.getResourceId(5, 0);
            this.text = array.getString(6);
            this.textColors = array.getColorStateList(2);
            this.showIcon = array.getBoolean(0, true);
            this.showText = array.getBoolean(1, true);
            // GONE removes the hidden child from layout, so the other child takes all the space.
            if (!this.showIcon) this.icon.setVisibility(GONE);
            if (!this.showText) this.label.setVisibility(GONE);
            // -1 means the attribute was not set, so the label keeps its layout size. A set value
            // is in pixels, hence unit 0 (TypedValue.COMPLEX_UNIT_PX).
            float textSize = array.getDimension(7, -1.0F);
            if (textSize != -1.0F) {
                this.label.setTextSize(0, textSize);
            }

            if (this.iconResId != 0) {
                this.icon.setImageResource(this.iconResId);
            }

            if (!TextUtils.isEmpty(this.text)) {
                this.label.setText(this.text);
            }

            if (this.textColors != null) {
                this.label.setTextColor(this.textColors);
            }

            // These are read before recycle, because the array cannot be used afterwards.
            float iconWidth = array.getDimension(4, 0.0F);
            float iconHeight = array.getDimension(3, 0.0F);
            float textTopMargin = array.getDimension(8, 0.0F);
            array.recycle();
            // Only positive sizes override the layout's width and height; the int cast drops
            // fractional pixels.
            if (iconWidth > 0.0F) {
                this.icon.getLayoutParams().width = (int) iconWidth;
            }

            if (iconHeight > 0.0F) {
                this.icon.getLayoutParams().height = (int) iconHeight;
            }

            // The default is 0, so this always applies, and a missing attribute gives the label a
            // zero top margin.
            if (textTopMargin >= 0.0F) {
                ((LinearLayout.LayoutParams) this.label.getLayoutParams()).topMargin = (int) textTopMargin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
