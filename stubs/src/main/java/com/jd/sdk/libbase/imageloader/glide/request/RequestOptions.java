/*
 * Stand-in for the image library that the chat SDK ships repackaged under
 * com.jd.sdk.libbase.imageloader.glide (absent from the tree, not served): it hands each call on
 * to the served Glide 4.16 (com.bumptech.glide), with only the members that the SDK calls.
 */
package com.jd.sdk.libbase.imageloader.glide.request;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.jd.sdk.libbase.imageloader.glide.load.Transformation2;
import com.jd.sdk.libbase.imageloader.glide.load.engine.DiskCacheStrategy;
import com.jd.sdk.libbase.imageloader.glide.load.engine.Resource;
import com.jd.sdk.libbase.imageloader.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

public class RequestOptions {

    private com.bumptech.glide.request.RequestOptions options;

    public RequestOptions() {
        this(new com.bumptech.glide.request.RequestOptions());
    }

    private RequestOptions(com.bumptech.glide.request.RequestOptions options) {
        this.options = options;
    }

    public com.bumptech.glide.request.RequestOptions toGlide() {
        return options;
    }

    private RequestOptions next(com.bumptech.glide.request.RequestOptions next) {
        options = next;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        return next(options.placeholder(resourceId));
    }

    public RequestOptions error(int resourceId) {
        return next(options.error(resourceId));
    }

    public RequestOptions transform(RoundedCorners corners) {
        return next(options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(corners.getRoundingRadius())));
    }

    public RequestOptions transform(final Transformation2<Bitmap> transformation) {
        return next(options.transform(new Transformation<Bitmap>() {
            @NonNull
            @Override
            public com.bumptech.glide.load.engine.Resource<Bitmap> transform(@NonNull Context context,
                    @NonNull final com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
                return transformation.transform(context, new Resource<Bitmap>() {
                    @NonNull
                    @Override
                    public Class<Bitmap> getResourceClass() {
                        return resource.getResourceClass();
                    }

                    @NonNull
                    @Override
                    public Bitmap get() {
                        return resource.get();
                    }

                    @Override
                    public int getSize() {
                        return resource.getSize();
                    }

                    @Override
                    public void recycle() {
                        resource.recycle();
                    }
                }, outWidth, outHeight);
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                transformation.updateDiskCacheKey(messageDigest);
            }

            @Override
            public boolean equals(Object o) {
                return transformation.equals(o);
            }

            @Override
            public int hashCode() {
                return transformation.hashCode();
            }
        }));
    }

    public RequestOptions centerCrop() {
        return next(options.centerCrop());
    }

    public RequestOptions autoClone() {
        return next(options.autoClone());
    }

    public RequestOptions override(int width, int height) {
        return next(options.override(width, height));
    }

    public RequestOptions circleCrop() {
        return next(options.circleCrop());
    }

    public RequestOptions dontAnimate() {
        return next(options.dontAnimate());
    }

    public RequestOptions memoryCacheable(boolean cacheable) {
        return next(options.skipMemoryCache(!cacheable));
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return next(options.diskCacheStrategy(strategy.toGlide()));
    }
}
