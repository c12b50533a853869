/*
 * Stand-in for the Taro Native engine's image loader factory type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's factory gives the loader for an image address.
 */
package com.jd.taronative.api.interfaces;

import android.view.View;

public interface ITNImageLoaderFactory {
    ITNImageLoader getImageLoader(String url);

    /** Stops loading a picture into the view; a factory whose loads are not tied to a view has none to stop. */
    default void cancelDisplayTask(View view) {
    }
}
