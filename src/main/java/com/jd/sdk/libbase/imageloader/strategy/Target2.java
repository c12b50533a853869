/*
 * Callback for one asynchronous load: start with an optional placeholder, failure with an optional
 * exception, a delivered resource, and clearing.
 */
package com.jd.sdk.libbase.imageloader.strategy;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface Target2<T> {
    void onLoadStarted(@Nullable Drawable placeholderDrawable);

    void onLoadFailed(@Nullable Exception e);

    void onResourceReady(T resource);

    void onLoadCleared(@Nullable Drawable placeholder);
}
