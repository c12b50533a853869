package com.jd.lib.avsdk.sdk;

import android.widget.ImageView;

/** The host's image loader, which the call screens use for avatars. */
public interface ImageLoaderInterface {
    void loadImage(ImageView imageView, String url);
}
