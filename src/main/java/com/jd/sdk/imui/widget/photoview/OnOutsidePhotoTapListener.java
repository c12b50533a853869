package com.jd.sdk.imui.widget.photoview;

import android.widget.ImageView;

/**
 * Unlike OnPhotoTapListener, no tap coordinates are passed here, only the tapped view.
 */
public interface OnOutsidePhotoTapListener {

	/**
	 * A callback to receive taps outside of the photo.
	 * 
	 * @param imageView - The ImageView the user tapped.
	 */
	void onOutsidePhotoTap(ImageView imageView);
}
