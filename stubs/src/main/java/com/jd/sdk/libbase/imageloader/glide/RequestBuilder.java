/*
 * Stand-in for the image library that the chat SDK ships repackaged under
 * com.jd.sdk.libbase.imageloader.glide (absent from the tree, not served): it hands each call on
 * to the served Glide 4.16 (com.bumptech.glide), with only the members that the SDK calls.
 */
package com.jd.sdk.libbase.imageloader.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.jd.sdk.libbase.imageloader.glide.load.DataSource;
import com.jd.sdk.libbase.imageloader.glide.load.engine.GlideException;
import com.jd.sdk.libbase.imageloader.glide.request.RequestListener;
import com.jd.sdk.libbase.imageloader.glide.request.RequestOptions;
import com.jd.sdk.libbase.imageloader.glide.request.target.CallbackTarget;

import java.io.File;
import java.util.concurrent.Future;

public class RequestBuilder<T> {

    private com.bumptech.glide.RequestBuilder<T> request;

    RequestBuilder(com.bumptech.glide.RequestBuilder<T> request) {
        this.request = request;
    }

    public RequestBuilder<T> load(String url) {
        request = request.load(url);
        return this;
    }

    public RequestBuilder<T> loadResourceId(int resourceId) {
        request = request.load(resourceId);
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        request = request.apply(options.toGlide());
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RequestBuilder<T> transition(TransitionOptions<?, ? super T> options) {
        request = request.transition((com.bumptech.glide.TransitionOptions) options.toGlide());
        return this;
    }

    public RequestBuilder<T> circleCrop() {
        request = request.circleCrop();
        return this;
    }

    /** The target handed to the listener is null: no caller reads it. */
    public RequestBuilder<T> listener(final RequestListener<T> listener) {
        request = request.listener(new com.bumptech.glide.request.RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model,
                                        @NonNull com.bumptech.glide.request.target.Target<T> target, boolean isFirstResource) {
                return listener.onLoadFailed(e == null ? null : new GlideException(e), model, null, isFirstResource);
            }

            @Override
            public boolean onResourceReady(@NonNull T resource, @NonNull Object model,
                                           com.bumptech.glide.request.target.Target<T> target,
                                           @NonNull com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                return listener.onResourceReady(resource, model, null, DataSource.valueOf(dataSource.name()), isFirstResource);
            }
        });
        return this;
    }

    public void into(ImageView imageView) {
        request.into(imageView);
    }

    public void intoTarget(final CallbackTarget<T> target) {
        request.into(new CustomTarget<T>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                target.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull T resource,
                                        @Nullable com.bumptech.glide.request.transition.Transition<? super T> transition) {
                target.onResourceReady(resource, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                target.onLoadCleared(placeholder);
            }
        });
    }

    public Future<T> submit(int width, int height) {
        return request.submit(width, height);
    }

    @SuppressWarnings("deprecation")
    public Future<File> downloadOnly(int width, int height) {
        return request.downloadOnly(width, height);
    }

    public void preload() {
        request.preload();
    }
}
