package com.selroza.risk.identity.face.biz;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.fenrelin.fcsdk.camera.FsCameraProxy;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The face check's exposure pass: the camera's exposure compensation is stepped through its rules
 * (each a share of the camera's largest compensation), one step a frame interval apart, and the
 * caller is told when the last step is set; restoreExposure sets the compensation back to 0.
 */
public class ExposureController {

    public interface ExposureCallback {
        void onExposureDone();
    }

    private static final long STEP_MS = 300;

    public final List<Float> exposureRules = new ArrayList<>(Arrays.asList(0.5f, 1.0f));
    public final List<Integer> compensationValues = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ExposureController(Context context, PolicyConfigForServer policyConfig) {
    }

    public void startExposure(final FsCameraProxy cameraProxy, final ExposureCallback callback) {
        reset();
        for (int i = 0; i <= exposureRules.size(); i++) {
            final int step = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (step == exposureRules.size()) {
                        callback.onExposureDone();
                        return;
                    }
                    Camera camera = cameraProxy.getCamera();
                    try {
                        Camera.Parameters parameters = camera.getParameters();
                        int value = Math.round(parameters.getMaxExposureCompensation() * exposureRules.get(step));
                        parameters.setExposureCompensation(value);
                        camera.setParameters(parameters);
                        compensationValues.add(value);
                    } catch (Exception ignore) {
                    }
                }
            }, STEP_MS * i);
        }
    }

    public static void restoreExposure(FsCameraProxy cameraProxy) {
        Camera camera = cameraProxy.getCamera();
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setExposureCompensation(0);
            camera.setParameters(parameters);
        } catch (Exception ignore) {
        }
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        compensationValues.clear();
    }
}
