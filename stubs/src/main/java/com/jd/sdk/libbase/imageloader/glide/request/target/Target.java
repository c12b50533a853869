/*
 * Stand-in for the image library that the chat SDK ships repackaged under
 * com.jd.sdk.libbase.imageloader.glide (absent from the tree, not served): it hands each call on
 * to the served Glide 4.16 (com.bumptech.glide), with only the members that the SDK calls.
 */
package com.jd.sdk.libbase.imageloader.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.libbase.imageloader.glide.request.transition.Transition;

public interface Target<R> {

    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    void onLoadCleared(@Nullable Drawable placeholder);
}
