/*
 * An image view that tints itself with a translucent black SRC_ATOP filter while pressed and
 * clears it when released. Pressing reaches dispatchSetPressed, which calls onFocus unless
 * select-only mode is on, the view is disabled, or tinting is off. onFocus posts the filter
 * change, and setColorFilter routes the filter to the image or the background drawable depending
 * on a styled attribute.
 */
package jd.dd.waiter.ui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.jd.jmworkstation.R;
import jd.dd.waiter.ui.widget.BaseLogImageView;

public class ColorFilterImageView extends BaseLogImageView {
	
	protected boolean isSelectOnly = false;
	
	protected boolean isSelectEnable = false;
	
	protected boolean colorFilterEnable = true;

    protected static final int MASK_COLOR = 0x1B000000; // 10%黑色

    protected static final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(MASK_COLOR,
                                                                                         PorterDuff.Mode.SRC_ATOP);
    
    protected static final String TAG = "ColorFilterImageView";

    /**
     * 配置色块覆盖到图像 还是背景drawable上 true 覆盖到图像 false 是背景drawable
     */
    private boolean colorFilterOnImage = true;

	public ColorFilterImageView(Context context) {
		this(context, null);
	}

	public ColorFilterImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorFilterImageView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Index 1 of the ColorFilter styleable enables tinting, and index 0 picks the image over
		// the background; both default to true when absent.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorFilter, defStyleAttr, 0);
		colorFilterEnable = typedArray.getBoolean(1, true);
        colorFilterOnImage = typedArray.getBoolean(0, true);
		typedArray.recycle();
	}

	@Override
	protected void dispatchSetPressed(boolean pressed) {
		super.dispatchSetPressed(pressed);
		if(!isSelectOnly && isEnabled() && colorFilterEnable){
			onFocus(pressed);
		}
	}
	
	@Override
	protected void dispatchSetSelected(boolean selected) {
	    super.dispatchSetSelected(selected);
	}
	
	protected void onFocus(boolean focus){
        if(!isEnabled()){
            return;
        }
		if (focus) {
			// The change is posted, so it runs on the UI thread after the current dispatch
			// finishes rather than inside it.
			post(new Runnable() {
				
				@Override
				public void run() {
					setColorFilter(colorFilter);
				}
			});
		} else {
			post(new Runnable() {

				@Override
				public void run() {
					// Passing null clears any filter on the target, including one set by other
					// callers.
					setColorFilter(null);
				}
			});
		}
	}
	
	@Override
	public void setImageResource(int resId) {
	    super.setImageResource(resId);
	}
	
    @Override
    public void setColorFilter(ColorFilter cf) {
        if (colorFilterOnImage) {
            super.setColorFilter(cf);
        } else {
            // With no background drawable, the filter is applied nowhere.
            Drawable drawable = getBackground();
            if (drawable != null) {
                drawable.setColorFilter(cf);
            }
        }
    }

    public void setColorFilterOnImage(boolean colorFilterOnImage) {
        this.colorFilterOnImage = colorFilterOnImage;
    }

	public void setSelectEnable(boolean selectEnable) {
		isSelectEnable = selectEnable;
	}

	public void setSelectOnly(boolean selectOnly) {
		// Select-only mode also turns selection on and stops press tinting.
		isSelectOnly = selectOnly;
		isSelectEnable = true;
	}
}
