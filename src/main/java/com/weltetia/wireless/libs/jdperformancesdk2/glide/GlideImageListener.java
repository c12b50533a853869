/*
 * A Glide request listener that records each loaded image with LargeImageManager, keyed by the
 * model's string form. Bitmaps are measured directly, and BitmapDrawables are first converted with
 * DrawableBitmapUtils. Other resource types are not recorded. Both callbacks return false, so
 * Glide still delivers the result or the failure to the target as usual.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jd.sentry.performance.network.instrumentation.img.LargeImageManager;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.util.DrawableBitmapUtils;

public class GlideImageListener<R> implements RequestListener<R> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap mBitmap = null;
        // Any exception while recording, including one from a null model, is logged here so it
        // cannot disturb the load.
        try {
            if (resource instanceof Bitmap) {
                mBitmap = (Bitmap) resource;
                LargeImageManager.getInstance().saveImageInfo(model.toString(), mBitmap.getByteCount(),mBitmap.getWidth(),mBitmap.getHeight(),"Glide");
            }else if (resource instanceof BitmapDrawable){
                Log.i("img memory is BitmapDrawable");
                BitmapDrawable  mBitmapDrawable = (BitmapDrawable) resource;
                mBitmap=DrawableBitmapUtils.drawableToBitmap(mBitmapDrawable);
                LargeImageManager.getInstance().saveImageInfo(model.toString(), mBitmap.getByteCount(), mBitmap.getWidth(), mBitmap.getHeight(), "Glide");
            }
        }catch (Exception e){
            Log.e("",e);
        }
        // Returning false leaves the resource for Glide to set on the target.
        return false;
    }
}
