/*
 * Loads images for the mini-program SDK with Glide, either straight into an ImageView or as a
 * Bitmap handed to a callback. Both overloads first check whether the context is an Activity. If
 * it is, they start a load only while that activity is alive; any other context loads right away.
 */
package com.jd.jmminiprogram.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jd.jmminiprogram.R;
import com.weltetia.manto.sdk.api.IImageLoader;
import com.meltatix.utils.ResourceUtils;

public class MiniImageLoader implements IImageLoader {
    public MiniImageLoader() {
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        Context context = imageView.getContext();
        // Glide throws when asked to start a load for a destroyed Activity, so a dead activity
        // skips the load entirely. The view then keeps whatever it already showed, and no
        // placeholder is set.
        if (context instanceof Activity) {
            // The same default image serves as the placeholder while loading and as the error
            // image if the load fails.
            if (ResourceUtils.isActivityAlive((Activity) context)) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.mini_jmp_default))
                        .error(R.mipmap.mini_jmp_default))
                        .into(imageView);
            }
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.mini_jmp_default))
                    .error(R.mipmap.mini_jmp_default))
                    .into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, String priceAndCommission, ImageLoaderCallback callback) {
        // The priceAndCommission string is passed to Glide as the model to load. If the Activity
        // is no longer alive, neither onSuccess nor onFail is called, so the caller gets no answer
        // at all.
        if (context instanceof Activity) {
            // Check if the activity is alive before loading image
            if (ResourceUtils.isActivityAlive((Activity) context)) {
                ((RequestBuilder) Glide.with(context)
                        .asBitmap()
                        .load(priceAndCommission)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                // The target has no view attached, so the bitmap reaches the
                                // caller only through this callback.
                                callback.onSuccess(bitmap);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // The base target's failure handling runs first, and then the
                                // caller is told through onFail. The error drawable is not passed
                                // on.
                                super.onLoadFailed(errorDrawable);
                                callback.onFail();
                            }
                        });
            }
        } else {
            ((RequestBuilder) Glide.with(context)
                    .asBitmap()
                    .load(priceAndCommission)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            callback.onSuccess(bitmap);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onFail();
                        }
                    });
        }
    }
}
