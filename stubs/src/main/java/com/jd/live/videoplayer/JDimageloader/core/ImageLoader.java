/*
 * Stand-in for the image loader library that the live module bundles (not in the tree): shows an
 * image from its address in an ImageView, through Glide.
 */
package com.jd.live.videoplayer.JDimageloader.core;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }
}
