package com.jd.lib.avsdk.ui.view;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

/** Readies a call surface on the call's shared EGL context (none before a call's engine is up). */
public final class VideoRender {

    private VideoRender() {
    }

    public static void init(EglBase eglBase, SurfaceViewRenderer renderer) {
        if (eglBase != null && renderer != null) {
            renderer.init(eglBase.getEglBaseContext(), null);
        }
    }
}
