/*
 * Stand-in for the Taro Native engine's image callback type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here).
 */
package com.jd.taronative.api.interfaces;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

public interface ITNImageCallback {
    void onSuccess(Drawable drawable);

    void onFail(JSONObject error);

    /** A loader that shows the picture itself reports its size instead of a drawable. */
    default void onSuccess(TNImageInfo info) {
    }

    /** Called once the load has ended, either way. */
    default void onComplete() {
    }
}
