/*
 * Receives the outcome of a bitmap crop: either the finished bitmap or the error that stopped it.
 */
package com.jd.lib.unification.album.mInterface;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Callback for BitmapCropTask.
 */
public interface BitmapCropCallback {
    void onBitmapCropped(Bitmap resultBitmap);

    void onCropFailure(@NonNull Throwable e);
}
