/*
 * Tints the image, or its background, while the view is pressed. The constructor reads two XML
 * flags. dispatchSetPressed decides whether a press should tint, applyColorFilter posts the
 * change, and the setColorFilter override routes the filter to the image or to the background
 * drawable.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import jd.dd.waiter.R;

/**
 * 封装按下后叠加色的ImageView
 */
public class ColorFilterImageView extends BaseLogImageView {
    //if enable, the style of image access to the default color filter style.
    protected boolean colorFilterSwitch = true;
    //false -> apply filter on the background, true -> apply filter on the image.
    private boolean colorFilterOnImage = true;
    /**
     * One filter shared by every instance. SRC_ATOP blends the tint only onto pixels the drawable
     * already covers, so transparent areas stay clear.
     */
    protected static final PorterDuffColorFilter selectedFilter = new PorterDuffColorFilter(
            0x1B000000, PorterDuff.Mode.SRC_ATOP);
    /**
     * When true, presses never tint. setSelectOnly also turns selectEnable on.
     */
    protected boolean selectOnly = false;
    /**
     * Not read in this class; subclasses check it before tinting on selection.
     */
    protected boolean selectEnable = false;

    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both flags default to true when attrs is null or the attribute is absent. recycle
        // releases the TypedArray once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorFilter, defStyle, 0);
        colorFilterSwitch = a.getBoolean(R.styleable.ColorFilter_colorFiterSwitch, true);
        colorFilterOnImage = a.getBoolean(R.styleable.ColorFilter_colorFiterOnImage, true);
        a.recycle();
    }

    public void setSelectOnly(boolean selectOnly) {
        this.selectOnly = selectOnly;
        this.selectEnable = true;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // The press tint is skipped for select-only views, for disabled views, and when the XML
        // switch is off.
        if (selectOnly || !isEnabled() || !colorFilterSwitch) {
            return;
        }
        applyColorFilter(pressed);
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    protected void applyColorFilter(final boolean apply) {
        if (!isEnabled())
            return;
        if (apply) {
            // post delays the filter change until the current press dispatch has finished.
            // isEnabled is checked when the change is posted, not when it runs.
            post(new Runnable() {
                @Override
                public void run() {
                    setColorFilter(selectedFilter);
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setColorFilter(null);
                }
            });
        }
    }

    public void setColorFilterOnImage(boolean colorFilterOnImage) {
        this.colorFilterOnImage = colorFilterOnImage;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // With the background as the target and no background set, the call does nothing. Passing
        // null clears the tint.
        if (colorFilterOnImage)
            super.setColorFilter(cf);
        else {
            Drawable background = getBackground();
            if (background != null)
                background.setColorFilter(cf);
        }
    }

}
