package com.selroza.risk.identity.face.detector;

import android.os.Bundle;

import java.util.List;

/**
 * The face detector's answer for each frame that it judged: the faces that the engine found in it
 * (one Bundle a face, empty when it found none) and the frame.
 */
public interface FsPerFrameCallback {

    void facePerFrameCallback(List<Bundle> faces, byte[] frame);
}
