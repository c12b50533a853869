/*
 * Image loader whose overloads all funnel into the two-argument loadImage, which only logs the URL
 * under the TN_IMAGE tag. No callback method is invoked, rounding params and attrs are ignored,
 * and getImageCacheWithOptions returns null for any URL.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.drawee.generic.RoundingParams;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.litho.beans.ImageAttrs;

public class TNLegoImageLoader implements ITNImageLoader {
    @Override
    public void loadImage(String url, ITNImageCallback callback) {
        LogUtils2.error("TN_IMAGE", "TNLegoImageLoader ->" + url);
    }

    @Override
    public void loadImage(String url, RoundingParams roundingParams, ITNImageCallback callback) {
        // Rounding params are dropped here, so callers get the same behavior with or without them.
        loadImage(url, callback);
    }

    @Override
    public void loadImage(String url, RoundingParams roundingParams, ImageAttrs attrs, ITNImageCallback callback) {
        loadImage(url, callback);
    }

    @Override
    public Bitmap getImageCacheWithOptions(String s, BitmapFactory.Options options) {
        return null;
    }


}
