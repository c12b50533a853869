/*
 * Declares callbacks for drag distances, fling start points and velocities, and scale factor with
 * focus point.
 */
package com.jd.sdk.imui.widget.photoview;

interface OnGestureListener {

	public void onDrag(float dx, float dy);

	public void onFling(float startX, float startY, float velocityX,
			float velocityY);

	public void onScale(float scaleFactor, float focusX, float focusY);
	
}
