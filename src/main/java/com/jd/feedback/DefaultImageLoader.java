package com.jd.feedback;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yu.bundles.album.ImageEngine;

import java.io.File;

/** The album picker's pictures through Glide (the SDK's default image module). */
public class DefaultImageLoader implements ImageEngine {
    @Override
    public void loadImage(ImageView imageView, String path) {
        Glide.with(imageView).load(new File(path)).centerCrop().into(imageView);
    }
}
