package com.fenrelin.fcsdk.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Stand-in for the face engine SDK's camera preview view (com.fenrelin.fcsdk, not served): a
 * plain TextureView that owns the front camera's proxy.
 */
public class FsCameraTextureView extends TextureView {

    private final FsCameraProxy cameraProxy;

    public FsCameraTextureView(Context context) {
        this(context, null);
    }

    public FsCameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraProxy = new FsCameraProxy();
    }

    public FsCameraProxy getCameraProxy() {
        return cameraProxy;
    }

    /** The preview opens once the camera permission is granted. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != 0) {
                return;
            }
        }
        cameraProxy.openCamera();
    }
}
