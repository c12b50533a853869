/*
 * Base for bitmap transformations: the final transform checks the requested size, fetches a
 * BitmapPool through ImageLoader2, replaces SIZE_ORIGINAL with the source bitmap's own dimensions,
 * and passes the work to the subclass hook. A result equal to the input keeps the original
 * resource, and anything else is wrapped together with the pool.
 */
package com.jd.sdk.libbase.imageloader.strategy;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.jd.sdk.libbase.imageloader.glide.util.Util;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.BitmapPool;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.BitmapResource;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.Resource;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.Transformation;
import com.jd.sdk.libbase.store.ImageStore;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, ImageStore store, @NonNull Resource<Bitmap> resource, int outWidth,int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: "
                    + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        // Calling bindStore here also replaces ImageLoader2's shared static instance. With no
        // loader, or a loader that supplies no pool, the input passes through untransformed.
        BitmapPool bitmapPool = ImageLoader2.bindStore(store).getBitmapPool(context);
        if(bitmapPool == null){
            return resource;
        }
        Bitmap toTransform = resource.get();
        // Example: outWidth SIZE_ORIGINAL and outHeight 300 on an 800x600 bitmap give a target of
        // 800x300.
        final int targetWidth = outWidth == ImageTypes.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        final int targetHeight = outHeight == ImageTypes.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transform(bitmapPool, toTransform, targetWidth, targetHeight);

        final Resource<Bitmap> result;
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, bitmapPool);
        }

        return result;
    }


    protected abstract Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,int outWidth, int outHeight);
}
