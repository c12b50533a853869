/*
 * Declares the natively implemented renderer lifecycle: create, which returns the SurfaceTexture
 * the view exposes, then resize, pause, resume and destroy.
 */
package com.jd.vrplayer;

import android.graphics.SurfaceTexture;

class NativeVideoRenderer {
    private static volatile boolean libraryLoaded = false;




    public native SurfaceTexture createRenderer();
    public native void onSurfaceChanged(int width, int height);

    public native void onResume();

    public native void onPause();

    public native void destroyRenderer();


}
