package com.jd.lib.makeup;

import com.jd.aibdp.jface.bean.FaceResult;

/** Told of each face the tracker found, so that the camera can focus on it. */
public interface OnFocusListener {
    void onFocus(FaceResult faceResult, CameraManager cameraManager);
}
