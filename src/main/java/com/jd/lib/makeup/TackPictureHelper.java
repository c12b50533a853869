package com.jd.lib.makeup;

import android.graphics.Bitmap;

/**
 * Takes a picture of the made-up frame for the renderer of a make-up engine handle: the renderer
 * hands it the listener that gets the picture, and releases it with its GL state.
 */
public class TackPictureHelper {

    public interface Listener {
        void onPictureTaken(Bitmap bitmap);
    }

    private final int handle;
    private Listener listener;

    public TackPictureHelper(int handle) {
        this.handle = handle;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }
}
