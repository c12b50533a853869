/*
 * Preload callback that routes both outcomes into onPreloadBitmap, passing null on failure; both
 * handlers return false.
 */
package com.jd.sdk.libbase.imageloader.strategy;

import android.graphics.Bitmap;

public abstract class PreloadTarget {
    public abstract void onPreloadBitmap(Bitmap bitmap);

    public boolean onLoadFailed() {
        onPreloadBitmap(null);
        return false;
    }

    public boolean onResourceReady(Bitmap preloadBitmap) {
        onPreloadBitmap(preloadBitmap);
        return false;
    }
}
