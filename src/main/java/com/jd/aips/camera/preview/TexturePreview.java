package com.jd.aips.camera.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.aips.camera.config.size.Size;

/** The preview on a TextureView added to the camera view (type 1). */
public class TexturePreview implements CameraPreview, TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private Callback callback;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private Size size = new Size(0, 0);

    public TexturePreview(Context context, ViewGroup parent) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        parent.addView(textureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getPreviewType() {
        return 1;
    }

    @Override
    public boolean isAvailable() {
        return surfaceTexture != null;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public Surface getSurface() {
        if (surface == null && getSurfaceTexture() != null) {
            surface = new Surface(getSurfaceTexture());
        }
        return surface;
    }

    @Override
    public Size getSize() {
        return size;
    }

    @Override
    public View getView() {
        return textureView;
    }

    @Override
    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceTexture = surfaceTexture;
        size = new Size(width, height);
        if (callback != null) {
            callback.onAvailable();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        size = new Size(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release();
        this.surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
