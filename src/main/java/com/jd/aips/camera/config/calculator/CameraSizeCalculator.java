package com.jd.aips.camera.config.calculator;

import androidx.annotation.Nullable;

import com.jd.aips.camera.config.size.AspectRatio;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.util.CameraHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the preview size among the camera's: the one of the expected ratio closest to the expected size, or the
 * largest of the expected ratio when no size is expected. Kept per camera (init) and per format.
 */
public class CameraSizeCalculator {
    private AspectRatio expectedRatio;
    private Size expectedSize;
    private List<Size> previewSizes = new ArrayList<>();

    public void init(@Nullable AspectRatio expectedRatio, @Nullable Size expectedSize, @Nullable List<Size> previewSizes) {
        this.expectedRatio = expectedRatio;
        this.expectedSize = expectedSize;
        this.previewSizes = previewSizes == null ? new ArrayList<Size>() : previewSizes;
    }

    /** @param format the frames' image format (ImageFormat), the same sizes for each here */
    @Nullable
    public Size getPreviewSize(int format) {
        if (previewSizes.isEmpty()) {
            return null;
        }
        Size size = expectedRatio == null ? CameraHelper.getSizeWithClosestRatio(previewSizes, expectedSize)
                : CameraHelper.getSizeWithClosestRatioSize(previewSizes, expectedRatio, expectedSize);
        return size != null ? size : previewSizes.get(0);
    }
}
