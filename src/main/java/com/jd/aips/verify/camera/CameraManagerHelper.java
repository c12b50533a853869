/*
 * Picks the factory that builds the camera manager. Flag 1 always yields the Camera1-only creator.
 * Otherwise, on Lollipop and later, Camera2 is first prepared through the shared
 * ConfigurationProvider, and the creator that supports Camera2 is returned. Any exception during
 * that preparation, or an older platform, falls back to Camera1.
 */
package com.jd.aips.verify.camera;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jd.aips.camera.config.ConfigurationProvider;
import com.jd.aips.camera.config.creator.CameraManagerCreator;
import com.jd.aips.camera.config.creator.impl.Camera1OnlyCreator;
import com.jd.aips.camera.config.creator.impl.CameraManagerCreatorImpl;

/**
 * 兼容性处理，camera1
 */
@Keep
public class CameraManagerHelper {

    public static final String CAMERA_API_1 = "camera1";
    public static final String CAMERA_API_2 = "camera2";

    /**
     * 默认走camera2，以及兼容相机api1
     * flag 1 forces Camera1; otherwise Camera2 is used when available, falling back to Camera1.
     */
    public static CameraManagerCreator getCameraManagerCreatorByStrategy(@NonNull Context context, int cameraApiFlag) {
        CameraManagerCreator cameraManagerProvideStrategy = null;
        if (cameraApiFlag == 1) {
            cameraManagerProvideStrategy = new Camera1OnlyCreator();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Preparation runs before the Camera2-capable creator is built, so a device that
                // fails here never gets that creator.
                ConfigurationProvider.getInstance().prepareCamera2(context);
                cameraManagerProvideStrategy = new CameraManagerCreatorImpl();
            } catch (Exception e) {
                // Any exception thrown by the preparation is swallowed, and Camera1 is chosen
                // instead of failing the flow.
                cameraManagerProvideStrategy = new Camera1OnlyCreator();
            }
        } else {
            cameraManagerProvideStrategy = new Camera1OnlyCreator();
        }
        return cameraManagerProvideStrategy;
    }
}
