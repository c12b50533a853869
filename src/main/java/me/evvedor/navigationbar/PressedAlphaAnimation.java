/*
 * Zero-duration animation that, because it fills after, keeps applying a settable alpha to its
 * view on each draw.
 */
package me.evvedor.navigationbar;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class PressedAlphaAnimation extends Animation{
	private float alpha;
	public PressedAlphaAnimation(float alpha) {
		super();
		setDuration(0);
		setFillAfter(true);
		this.alpha = alpha;
	}
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		transformation.setAlpha(alpha);
	}
}
