/*
 * Stand-in for the Taro Native engine's image loader type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's loaders load an address, optionally rounded, into a drawable.
 */
package com.jd.taronative.api.interfaces;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.drawee.generic.RoundingParams;
import com.jd.taronative.litho.beans.ImageAttrs;

public interface ITNImageLoader {
    void loadImage(String url, ITNImageCallback callback);

    void loadImage(String url, RoundingParams roundingParams, ITNImageCallback callback);

    void loadImage(String url, RoundingParams roundingParams, ImageAttrs attrs, ITNImageCallback callback);

    /** A loader without a memory cache has no picture of the address at hand. */
    default Bitmap getBitmapFromCache(String url) {
        return null;
    }

    /** A loader without a file cache has no cached picture. */
    default Bitmap getImageCacheWithOptions(String url, BitmapFactory.Options options) {
        return null;
    }

    /** A picture loaded ahead of its view (into the loader's cache): the load without a view to show it in. */
    default void preloadImage(String url, ImageAttrs attrs) {
        loadImage(url, null, attrs, new ITNImageCallback() {
            @Override
            public void onSuccess(android.graphics.drawable.Drawable drawable) {
            }

            @Override
            public void onFail(org.json.JSONObject error) {
            }
        });
    }
}
