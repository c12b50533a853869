/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface IImageLoader {
    void loadImage(ImageView imageView, String url);

    void loadImage(Context context, String url, ImageLoaderCallback callback);

    interface ImageLoaderCallback {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }
}
