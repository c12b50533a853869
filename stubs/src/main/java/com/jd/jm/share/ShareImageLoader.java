// Stand-in for the share kit's image loader hook (the app's share SDK, absent from the tree): the
// app hands in how images of shared content are fetched and encoded.
package com.jd.jm.share;

import android.graphics.Bitmap;

public interface ShareImageLoader {
    void loadImage(String url, LoadCallback2 callback);

    void toBase64(Bitmap bitmap, LoadCallback2 callback);
}
