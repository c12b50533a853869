package com.jd.lib.mediamaker.editer.photo.clip;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * The photo cutter as its dialog drives it: the picture, turning and zooming it, and whether the
 * crop is settled and changed.
 */
public interface CropGeometry {
    /** No animation, pinch or drag under way. */
    boolean isIdle();

    /** The crop frame or its type differs from the start. */
    boolean isCropChanged();

    /** The factor from the source picture's pixels to the shown picture. */
    float getImageScale(RectF sourceRect);

    void reset();

    void updateBitmap(Bitmap bitmap);

    /** Turns the picture by rotateDeg (a multiple of 90) and gives the new rotation. */
    int rotate(int rotateDeg);

    void scaleImage(float scale, float xOffset, float yOffset);
}
