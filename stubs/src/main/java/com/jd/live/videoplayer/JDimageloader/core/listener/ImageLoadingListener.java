/*
 * Stand-in for the bundled image loader's loading listener (the library is not in the tree).
 */
package com.jd.live.videoplayer.JDimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.jd.live.videoplayer.JDimageloader.core.assist.FailReason;

public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
