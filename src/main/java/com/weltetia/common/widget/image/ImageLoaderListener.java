package com.weltetia.common.widget.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The host's loader of the unified image views: it draws the picture at url into imageView.
 */
public interface ImageLoaderListener {
    void onLoad(Context context, ImageView imageView, String url);
}
