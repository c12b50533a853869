/*
 * Stand-in for the image library that the chat SDK ships repackaged under
 * com.jd.sdk.libbase.imageloader.glide (absent from the tree, not served): it hands each call on
 * to the served Glide 4.16 (com.bumptech.glide), with only the members that the SDK calls.
 */
package com.jd.sdk.libbase.imageloader.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jd.sdk.libbase.imageloader.glide.TransitionOptions;

public class DrawableCrossFade extends TransitionOptions<DrawableCrossFade, Drawable> {

    public static DrawableCrossFade withCrossFade() {
        return new DrawableCrossFade();
    }

    @Override
    public com.bumptech.glide.TransitionOptions<?, ? super Drawable> toGlide() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
