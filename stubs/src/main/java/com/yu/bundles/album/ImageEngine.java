package com.yu.bundles.album;

import android.widget.ImageView;

/** Stand-in for the album picker library's picture loader, which the host hands in (see b). */
public interface ImageEngine {
    void loadImage(ImageView imageView, String path);
}
