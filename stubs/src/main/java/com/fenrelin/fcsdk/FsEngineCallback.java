package com.fenrelin.fcsdk;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for the face engine SDK's callback (com.fenrelin.fcsdk, a device library that no
 * registry serves): the engine's answers to its host.
 */
public interface FsEngineCallback {

    /** The engine could not start: error 2001 is a missing camera permission. */
    void onFaceSdkInitResult(int error, String errorMessage);

    /** A detection event; index 1001 carries the captured face frames. */
    void onFaceDetectCallBack(List<Bitmap> faces, List<byte[]> imageFrame, Bundle bundle, int result, int index);
}
