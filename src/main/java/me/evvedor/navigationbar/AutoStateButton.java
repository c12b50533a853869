/*
 * Button that dims while pressed. A zero-length, fill-after animation holds an alpha value. Each
 * rebuild of the drawable state sets that alpha to the pressed alpha or back to 1.
 */
package me.evvedor.navigationbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.ViewGroup;
import android.widget.Button;

import com.jd.jmworkstation.R;

public class AutoStateButton extends Button{
	private PressedAlphaAnimation pressedAnimation = new PressedAlphaAnimation(1);
	private float pressedAlpha;
	public AutoStateButton(Context context) {
		this(context, null);
	}
	public AutoStateButton(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoStateButtonStyle);
	}
	public AutoStateButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = 
				context.obtainStyledAttributes(attrs, R.styleable.AutoStateButton, defStyle, 0);
		// Reads index 0 of the styled attributes, defaulting to half opacity when unset.
		pressedAlpha = array.getFloat(0, 0.5f);
		array.recycle();
		
		setAnimation(pressedAnimation);
	}
	
	public float getPressedAlpha() {
		return pressedAlpha;
	}
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		int[] drawableState = super.onCreateDrawableState(extraSpace);
		// Guards calls made from the super constructor, which run before the field initializer has
		// assigned the animation.
		if(pressedAnimation == null) return drawableState;
		if(StateSet.stateSetMatches(new int[]{android.R.attr.state_pressed}, drawableState))
			pressedAnimation.setAlpha(pressedAlpha);
		else
			pressedAnimation.setAlpha(1f);
		// The parent is redrawn because the animation's transformation is applied while the parent
		// draws its children.
		ViewGroup parent = (ViewGroup) getParent();
		if(parent != null)
			parent.invalidate();
		return drawableState;
	}
	/**
	 * A new value shows only at the next drawable-state change, which is when the alpha is copied
	 * into the animation.
	 */
	public void setPressedAlpha(float pressedAlpha) {
		this.pressedAlpha = pressedAlpha;
		invalidate();
	}
	

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// The animation is dropped while hidden and reattached when shown.
		if(visibility == VISIBLE)
			setAnimation(pressedAnimation) ;
		else
			clearAnimation();
	}
	
	
}
