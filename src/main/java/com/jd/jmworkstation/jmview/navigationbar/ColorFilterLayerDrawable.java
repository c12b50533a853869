package com.jd.jmworkstation.jmview.navigationbar;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * LayerDrawable that supports color filters
 */
public class ColorFilterLayerDrawable extends LayerDrawable {

    protected final int alpha = 100;
    private Drawable drawable;
    private ColorFilter colorFilter;

    /**
     * @param drawable the {@link Drawable} to add
     * @param filterColor the color to filter it with
     */
    public ColorFilterLayerDrawable(Drawable drawable, int filterColor) {
        // The wrapped drawable is the only layer, so the filter set on this drawable tints exactly
        // that icon.
        super(new Drawable[] { drawable });

        this.drawable = drawable;

        // SRC_IN keeps the icon's shape and alpha but replaces its pixels with the filter color.
        colorFilter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Changes the color used for the pressed tint
     *
     * @param newColor the new color
     */
    public void setFilterColor(int newColor) {
        // Takes effect on the next state change, since the filter is only applied in
        // onStateChange.
        this.colorFilter = new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean enabled = false;
        boolean pressed = false;

        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            }
        }

        // Mutate first so the filter and alpha changes do not spread to other users of the same
        // drawable state.
        mutate();

        if (enabled && pressed) {
            setColorFilter(colorFilter);
            setAlpha(255);
        } else if (!enabled) {
            setColorFilter(null);
            // Disabled items are drawn at alpha 100 of 255; the enabled branches restore full
            // opacity.
            setAlpha(100);
        } else {
            setColorFilter(null);
            setAlpha(255);
        }

        if (drawable != null) {
            drawable.invalidateSelf();
        }

        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
