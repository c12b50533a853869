/*
 * A single-method callback that is invoked with the album `Image` that was clicked.
 */
package jd.dd.waiter.util;

import jd.dd.waiter.util.album.Image;

public interface OnRecommendPhotoPopClick {

	void onClick(Image image);
}
