package com.jd.sdk.libbase.imageloader.strategy;

/**
 * Request options that also say how the picture fills its view: centre-cropped, or as the view's
 * own scale type has it.
 */
public class ImageLoaderOptions extends RequestOptions {
    private boolean centerCrop;

    public ImageLoaderOptions setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
        return this;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }
}
