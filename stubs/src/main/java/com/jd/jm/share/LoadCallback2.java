// Stand-in for the share kit's image load callback (the app's share SDK, absent from the tree):
// the loaded bitmap, bytes, path or text, or the failure.
package com.jd.jm.share;

public interface LoadCallback2 {
    void onSuccess(Object result);

    void onFailure();
}
