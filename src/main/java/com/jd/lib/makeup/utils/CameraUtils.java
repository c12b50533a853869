package com.jd.lib.makeup.utils;

import android.hardware.Camera;

import java.util.List;

/** Camera helpers of the make-up screen: the id of a facing, and the preview size to use. */
public class CameraUtils {
    private static final int PREFERRED_WIDTH = 1280;
    private static final int PREFERRED_HEIGHT = 720;

    /** The id of the first camera of that facing, or -1. */
    public static int getCameraId(int facing) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    return i;
                }
            }
        } catch (RuntimeException e) {
            Logger.e(e);
        }
        return -1;
    }

    /** The supported preview size nearest 1280x720 in area, among 16:9 sizes when there are any. */
    public static Camera.Size findBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters == null ? null : parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        boolean bestWide = false;
        long target = (long) PREFERRED_WIDTH * PREFERRED_HEIGHT;
        for (Camera.Size size : sizes) {
            boolean wide = Math.max(size.width, size.height) * 9 == Math.min(size.width, size.height) * 16;
            if (best == null || (wide && !bestWide)
                    || (wide == bestWide && Math.abs((long) size.width * size.height - target)
                    < Math.abs((long) best.width * best.height - target))) {
                best = size;
                bestWide = wide;
            }
        }
        return best;
    }
}
