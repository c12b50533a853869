package com.jd.vrplayer;

import com.google.vr.sdk.base.GvrView;

/**
 * The VR view's renderer: creates the native renderer once the GL surface exists and passes the
 * surface's size on (kept until the renderer is ready, which replays it).
 */
class VideoRendererCallback implements GvrView.b {
    private final GvrVideoView view;

    VideoRendererCallback(GvrVideoView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceCreated() {
        view.initRenderer();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        view.surfaceWidth = width;
        view.surfaceHeight = height;
        if (view.rendererReady) {
            view.nativeRenderer.onSurfaceChanged(width, height);
        }
    }
}
