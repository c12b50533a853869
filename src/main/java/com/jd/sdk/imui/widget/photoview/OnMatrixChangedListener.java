package com.jd.sdk.imui.widget.photoview;

import android.graphics.RectF;

/**
 * Single-method interface, so a lambda can implement it; the RectF holds the Drawable's bounds
 * after the change.
 */
public interface OnMatrixChangedListener {

	/**
	 * Callback for when the Matrix displaying the Drawable has changed. This
	 * could be because the View's bounds have changed, or the user has zoomed.
	 * 
	 * @param rect - Rectangle displaying the Drawable's new bounds.
	 */
	void onMatrixChanged(RectF rect);
}
