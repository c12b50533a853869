/*
 * Glide target that shows a loaded bitmap and resizes its ImageView's height so the image keeps
 * its aspect ratio at the view's current width.
 */
package com.jd.jm.workbench.ui.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class TransformationUtils extends CustomViewTarget<ImageView, Bitmap> {
    public TransformationUtils(@NonNull ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        view.setImageBitmap(resource);
        int width = resource.getWidth();
        int height = resource.getHeight();
        // scale the bitmap height to the view's width
        float ratio = (float) (view.getWidth() * 0.1) / (float) (width * 0.1);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (height * ratio);
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // When the request is cleared, the placeholder, which may be null, replaces the bitmap.
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }
}
