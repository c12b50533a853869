/*
 * Stand-in for the image library that the chat SDK ships repackaged under
 * com.jd.sdk.libbase.imageloader.glide (absent from the tree, not served): it hands each call on
 * to the served Glide 4.16 (com.bumptech.glide), with only the members that the SDK calls.
 */
package com.jd.sdk.libbase.imageloader.glide.load;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.sdk.libbase.imageloader.glide.load.engine.Resource;

import java.security.MessageDigest;

public interface Transformation2<T> {

    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
