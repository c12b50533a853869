/*
 * Stand-in for the identity SDK's face detection engine (com.jd.aips.detect.face, a native library
 * and model that are not in the tree): there is nothing to load on the host, so loading succeeds.
 */
package com.jd.aips.detect.face;

import android.content.Context;

public class FaceDetector {
    private static final FaceDetector INSTANCE = new FaceDetector();

    public static FaceDetector getInstance() {
        return INSTANCE;
    }

    public boolean loadLibrary(Context context) {
        return true;
    }
}
