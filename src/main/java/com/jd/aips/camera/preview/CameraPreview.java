package com.jd.aips.camera.preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.jd.aips.camera.config.size.Size;

/**
 * Where the camera draws its preview: type 0 a SurfaceView (getSurfaceHolder), 1 a TextureView and 2 an
 * off-screen texture (getSurfaceTexture). The manager starts its preview once the surface is available.
 */
public interface CameraPreview {
    interface Callback {
        void onAvailable();
    }

    void setCallback(Callback callback);

    int getPreviewType();

    boolean isAvailable();

    SurfaceHolder getSurfaceHolder();

    SurfaceTexture getSurfaceTexture();

    Surface getSurface();

    Size getSize();

    View getView();

    void release();
}
