package com.soltevio.util;

import android.graphics.Bitmap;

/** Crops the camera's pictures for the seller-show screens. */
public class ImageCut {

    /** The centred square of the picture (its side the shorter edge). */
    public static Bitmap ImageCrop(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int side = Math.min(w, h);
        return Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
    }
}
