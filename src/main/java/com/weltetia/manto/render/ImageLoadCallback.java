/*
 * Reports an icon load outcome, passing the core, key and native id, plus the bitmap size on
 * success.
 */
package com.weltetia.manto.render;

import com.weltetia.manto.MantoCore;

public interface ImageLoadCallback {
    void onLoadSucceeded(MantoCore mantoCore, String key, int width, int height, int nativeId);

    void onLoadFailed(MantoCore mantoCore, String key, int nativeId);
}
