package com.obdanor.mediamaker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jd.lib.mediamaker.jack.image.ImageLoader.ImageLoadingListener;

/**
 * Shows the media screens' images (AppRuntime.HostCallbacks.displayImage) with the app's image
 * loader, decoded at most width x height, and tells the listener (may be null) how the load went.
 */
public class ImageLoader2 {

    public static void loadImage(final String uri, final ImageView imageView, int width, int height,
                                 @Nullable final ImageLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        if (listener != null) {
            listener.onLoadingStarted(uri, imageView);
        }
        Glide.with(imageView.getContext()).asBitmap().load(uri).override(width, height)
                .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        view.setImageBitmap(bitmap);
                        if (listener != null) {
                            listener.onLoadingComplete(uri, view, bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onLoadingFailed(uri, view);
                        }
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        if (listener != null) {
                            listener.onLoadingCancelled(uri, view);
                        }
                    }
                });
    }
}
