/*
 * Stand-in for the identity SDK's face detection engine (com.jd.aips.detect.face, not in the
 * tree): a frame the detector kept, as a JPEG of width x height.
 */
package com.jd.aips.detect.face.bean;

public class FaceImageData {
    public final int width;
    public final int height;
    private final byte[] outputData;

    public FaceImageData(byte[] outputData, int width, int height) {
        this.outputData = outputData;
        this.width = width;
        this.height = height;
    }

    public byte[] getOutputData() {
        return outputData;
    }
}
