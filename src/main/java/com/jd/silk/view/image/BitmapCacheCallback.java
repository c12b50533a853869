/*
 * Handles the loader result for a nine-patch image whose bitmap was not yet cached. On success it
 * turns the drawable into a bitmap and stores it, with its size, in the shared bitmap and size
 * caches under the url. It then hands the bitmap to the view's background nine-patch filter, and a
 * CacheFilterCallback finishes the display. Results whose url no longer equals the view's current
 * attributes url are dropped, so the newest request wins.
 */
package com.jd.silk.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;

import org.json.JSONObject;

class BitmapCacheCallback implements ITNImageCallback {
    final TNImageView view;
    final String url;
    final Context context;

    BitmapCacheCallback(TNImageView view, String url, Context context) {
        this.view = view;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // A view without a context is treated as detached, so nothing is cached or shown.
        if (view.tnContext == null) {
            return;
        }
        if (!TextUtils.equals(url, view.attributes.url)) {
            DebugLogger.debug("TNImage", "duplicate request .9 filter");
            return;
        }
        Bitmap bitmap = TNImageView.toBitmap(drawable);
        TaroNative.INSTANCE.getBitmapCache().put(url, bitmap);
        ImageSizeCache.getInstance().putSize(url, bitmap.getWidth(), bitmap.getHeight());
        view.applyBitmapFilter(bitmap, context, view.attributes, view.height, new CacheFilterCallback(this));
    }

    @Override
    public void onFail(@NonNull JSONObject jsonObject) {
        if (!TextUtils.equals(url, view.attributes.url)) {
            return;
        }
        view.setImageDrawable(view.defaultDrawable);
        view.loadFailed = true;
        if (view.tnContext != null) {
            if(view.events.failId > 0) {
                view.tnContext.postEventWithParam(view.events.failId, jsonObject);
            }
            TNErrorReporter.reportSimpleError(view.tnContext, 12, "imageError", "url:" + url);
        }
    }
}
