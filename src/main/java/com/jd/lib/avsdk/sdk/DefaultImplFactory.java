package com.jd.lib.avsdk.sdk;

import android.widget.ImageView;

import com.jd.lib.avsdk.model.RtcInfo;

/** What the SDK uses when the host gave no image loader or callback: nothing is loaded or told. */
public enum DefaultImplFactory {
    INSTANCE;

    private final ImageLoaderInterface imageLoader = new ImageLoaderInterface() {
        @Override
        public void loadImage(ImageView imageView, String url) {
        }
    };

    private final ConnectionCallback callback = new ConnectionCallback() {
        @Override
        public void onError(int errCode, String errMsg) {
        }

        @Override
        public void onHandle(int state, RtcInfo info) {
        }
    };

    public ImageLoaderInterface getImageLoaderInterface() {
        return imageLoader;
    }

    public ConnectionCallback getCallback() {
        return callback;
    }
}
