package com.jd.aibdp.jqr;

import detect.DetectResult;

/**
 * Stand-in for the native QR-code locator (libjqr, not in the tree or any registry). The scanner
 * view asks it where a code sits in a camera frame to zoom in on it; without the native library
 * it finds nothing, so the view keeps its zoom and decodes each frame with zxing alone.
 */
public class JQR {
    public static final JQR instance = new JQR();

    /** Locates codes in an NV21 frame; the stand-in always answers with no box. */
    public DetectResult detect(byte[] nv21, int width, int height, int rotation, int mode) {
        return new DetectResult();
    }
}
