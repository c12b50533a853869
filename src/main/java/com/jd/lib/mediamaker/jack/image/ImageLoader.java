package com.jd.lib.mediamaker.jack.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image loading as the host app does it (AppRuntime.HostCallbacks.displayImage): the listener
 * that a load reports to.
 */
public class ImageLoader {
    public interface ImageLoadingListener {
        void onLoadingStarted(String imageUri, View view);

        void onLoadingFailed(String imageUri, View view);

        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

        void onLoadingCancelled(String imageUri, View view);
    }
}
