/*
 * Text view that tints its text while pressed. Each pressed-state change from dispatchSetPressed
 * turns a shared translucent black SRC_ATOP color filter on or off on the paint, then requests a
 * redraw.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings("unused")
public class ColorFilterTextView extends AppCompatTextView {
	
	public ColorFilterTextView(Context context) {
		this(context, null, 0);
	}
	public ColorFilterTextView(Context context,AttributeSet attrs){
		this(context, attrs, 0);
	}

	public ColorFilterTextView(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
	}
	
	/**
	 * Records whether the filter is applied, so repeated calls with the same pressed state skip
	 * the paint change and the redraw.
	 */
	private boolean isSetXferMode = false;
	
	private final void setXferMode(boolean pressed) {
		if(pressed) {
			if(!isSetXferMode) {
				isSetXferMode = true;
				getPaint().setColorFilter(colorFilter);
				postInvalidate();
			}
		} else {
			if(isSetXferMode) {
				isSetXferMode = false;
				getPaint().setColorFilter(null);
				postInvalidate();
			}
		}
	}
	/**
	 * The superclass handles the pressed state first; the filter then follows the new state.
	 */
	@Override
	protected void dispatchSetPressed(boolean pressed) {
		super.dispatchSetPressed(pressed);
		setXferMode(pressed);
	}


	// Translucent black overlay shown while pressed
	protected static final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(0x1B000000, PorterDuff.Mode.SRC_ATOP);

}
