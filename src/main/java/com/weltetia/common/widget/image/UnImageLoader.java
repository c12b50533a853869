package com.weltetia.common.widget.image;

import android.widget.ImageView;

/**
 * The unified image views' loader: the host sets it up once (its worker count) and hands it the
 * listener that draws a picture; a view's load goes to that listener, and nothing is drawn before
 * one is set.
 */
public class UnImageLoader {
    private static final UnImageLoader INSTANCE = new UnImageLoader();

    private int threadCount = 1;
    private ImageLoaderListener listener;

    public static UnImageLoader getUnImageLoader() {
        return INSTANCE;
    }

    public void init(int threadCount) {
        this.threadCount = Math.max(1, threadCount);
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setImageLoaderListener(ImageLoaderListener listener) {
        this.listener = listener;
    }

    public ImageLoaderListener getImageLoaderListener() {
        return listener;
    }

    public void load(ImageView imageView, String url) {
        if (listener != null && imageView != null) {
            listener.onLoad(imageView.getContext(), imageView, url);
        }
    }
}
