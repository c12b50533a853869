package com.selroza.risk.jdcn.common.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stand-in for the risk SDK's camera preview view (not in the tree). The host has no display
 * surface: the view reports its surface as created when its screen starts and as destroyed when it
 * stops, so the camera opens and closes with the screen.
 */
public class JDCNCameraSurfaceView extends SurfaceView {

    private JDCNSurfaceViewCallback callback;
    private boolean created;

    public JDCNCameraSurfaceView(Context context) {
        super(context);
    }

    public JDCNCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewSelfCallback(JDCNSurfaceViewCallback callback) {
        this.callback = callback;
    }

    public void onStart() {
        if (!created && callback != null) {
            created = true;
            SurfaceHolder holder = getHolder();
            callback.onSurfaceViewCreated(holder);
            callback.onSurfaceViewChanged(holder);
        }
    }

    public void onStop() {
        if (created && callback != null) {
            created = false;
            callback.onSurfaceViewDestoryed();
        }
    }

    /** The preview keeps the view's own size. */
    public void resizeSurface(Camera.Size previewSize) {
    }
}
