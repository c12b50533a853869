package com.selroza.risk.jdcn.common.camera;

/**
 * Stand-in for the risk SDK's camera layer (com.selroza.risk.jdcn.common.camera, not in the tree):
 * what the camera tells its screen once the preview is set up, the frame buffer and its size.
 */
public interface JDCNCameraParamCallback {
    void previewBufferCreated(byte[] buffer);

    void previewBound(int width, int height);
}
