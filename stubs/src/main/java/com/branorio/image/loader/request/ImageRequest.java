// Stand-in for the payment SDK's image loader (com.branorio.image.loader): one image load, made
// by com.branorio.sdk.image.ImageLoader and run by Glide. The image goes to an ImageView or to a
// RequestTarget (which is given the Bitmap); the observer hears once whether it came.
package com.branorio.image.loader.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.image.loader.target.RequestTarget;
import com.branorio.net.ResultObserver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageRequest {

    @Nullable
    private final String uri;
    @Nullable
    private final Context context;
    @Nullable
    private final ImageView imageView;
    @Nullable
    private final RequestTarget<?> target;
    @Nullable
    private ResultObserver<Object> observer;
    private boolean fd;

    public ImageRequest(@Nullable String uri, @Nullable Context context, @Nullable ImageView imageView,
                        @Nullable RequestTarget<?> target) {
        this.uri = uri;
        this.context = context;
        this.imageView = imageView;
        this.target = target;
    }

    /** Decode through a file descriptor; Glide chooses its own decoding, so this is only kept. */
    public ImageRequest setFd(boolean fd) {
        this.fd = fd;
        return this;
    }

    public ImageRequest observe(@Nullable ResultObserver<Object> observer) {
        this.observer = observer;
        return this;
    }

    public void load() {
        Context ctx = context != null ? context : imageView != null ? imageView.getContext() : null;
        if (ctx == null || TextUtils.isEmpty(uri)) {
            fail(new IllegalArgumentException("no context or no address"));
            return;
        }
        if (imageView != null) {
            Glide.with(ctx).load(uri).into(imageView);
            return;
        }
        Glide.with(ctx).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (target != null) {
                    target.apply(resource);
                }
                if (observer != null) {
                    observer.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                fail(new IllegalStateException("load failed: " + uri));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void fail(@NonNull Throwable e) {
        if (target != null) {
            target.applyPlaceholder();
        }
        if (observer != null) {
            observer.onFailure(e);
        }
    }
}
