package com.jd.vrplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Reports the renderer's setup on the main looper: 2 the renderer is ready, 3 there is no native
 * renderer, 4 it gave no surface texture.
 */
class RenderHandler extends Handler {
    static final int MSG_READY = 2;
    static final int MSG_NO_RENDERER = 3;
    static final int MSG_NO_TEXTURE = 4;

    private final WeakReference<GvrVideoView> viewRef;

    RenderHandler(GvrVideoView view, Looper looper) {
        super(looper);
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        GvrVideoView view = viewRef.get();
        if (view == null) {
            return;
        }
        switch (msg.what) {
            case MSG_READY:
                Log.d("GvrVideoView", "renderer ready: " + view.getSurfaceTexture());
                break;
            case MSG_NO_RENDERER:
                Log.e("GvrVideoView", "no native renderer");
                break;
            case MSG_NO_TEXTURE:
                Log.e("GvrVideoView", "native renderer gave no surface texture");
                break;
            default:
                break;
        }
    }
}
