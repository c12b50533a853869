package com.selroza.risk.identity.face.biz;

import android.content.Context;
import android.hardware.Camera;

import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;

import java.util.List;

/**
 * The face check's preview-size check: the preview is restarted at the policy's lock size (or the
 * camera's largest other size), a frame of that size is known by its length and kept as the
 * resized image, and the preview goes back to its source size afterwards.
 */
public class CameraChangeHelper {

    public interface PreviewSizeListener {
        void onSizeChanged(List<Camera.Size> sizes, int width, int height, String time);
    }

    private int width;
    private int height;

    /** true: the preview restarted at another size */
    public boolean changePreviewSize(Context context, Camera camera, Camera.PreviewCallback callback,
                                  PolicyConfigForServer policyConfig, int sourceWidth, int sourceHeight,
                                  PreviewSizeListener listener) {
        long start = System.currentTimeMillis();
        camera.stopPreview();
        String stopTime = String.valueOf(System.currentTimeMillis() - start);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        width = ConfigReader.readInt(context, policyConfig.verificationSdk.config.lock_camera_preview_width, 0, "lock_camera_preview_width");
        height = ConfigReader.readInt(context, policyConfig.verificationSdk.config.lock_camera_preview_height, 0, "lock_camera_preview_height");
        if (width <= 0 || height <= 0) {
            for (Camera.Size size : sizes) {
                if ((size.width != sourceWidth || size.height != sourceHeight) && size.width * size.height > width * height) {
                    width = size.width;
                    height = size.height;
                }
            }
        }
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        camera.setPreviewCallback(callback);
        camera.startPreview();
        listener.onSizeChanged(sizes, width, height, stopTime);
        return width != sourceWidth || height != sourceHeight;
    }

    /** true: the frame has the new preview size */
    public boolean checkFrameSize(byte[] frame) {
        return width > 0 && frame.length == width * height * 3 / 2;
    }

    public boolean saveReSizeImg(byte[] frame, int degrees) {
        IntentMemoryData.resizeImg = JDCNImageUtils.yuv2JpegRotaingWithoutMirror(frame, width, height, 80, width, height, degrees);
        return IntentMemoryData.resizeImg != null;
    }

    public void restorePreviewSize(Camera camera, Camera.PreviewCallback callback, int sourceWidth, int sourceHeight) {
        width = 0;
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(sourceWidth, sourceHeight);
        camera.setParameters(parameters);
        camera.setPreviewCallback(callback);
        camera.startPreview();
    }
}
