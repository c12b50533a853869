/*
 * Stand-in for the Taro Native engine's loader type that shows a network picture in the view itself (the engine is
 * not in the tree; see com.jd.taronative.bridge.TNBridge here). A host's image loader may implement it; the image
 * view then hands it the view and hears back the picture's size (ITNImageCallback.onSuccess(TNImageInfo)).
 */
package com.jd.taronative.api.interfaces;

import android.widget.ImageView;

import com.jd.taronative.litho.beans.ImageAttrs;

public interface ITNHttpLoader extends ITNImageLoader {
    void displayImage(ImageView view, String url, ImageAttrs attrs, ITNImageCallback callback);

    /** A picture loaded ahead of the view that shows it itself; the same load as preloadImage. */
    default void preloadImageNew(String url, ImageAttrs attrs) {
        preloadImage(url, attrs);
    }
}
