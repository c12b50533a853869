/*
 * Stand-in for the ID card OCR recognizer's callback (the recognizer is not in the tree): what it asks
 * of and tells its host, the scanner's presenter.
 */
package com.jd.idcard.recognize;

import android.content.Context;

public interface ILocalRecognizeCallback {
    /** A frame buffer the recognizer is done with, for the camera to fill again. */
    void addCallbackBuffer(byte[] bytes);

    /** The side being scanned: 1 front, 2 back. */
    int getCardType();

    Context getMVPContext();

    /** A frame's outcome: code 0 with the card's pixels (one int a pixel), else the frame's state code. */
    void localIDCardCallback(int errorCode, int[] data, int width, int height, IDCardResult result);

    void scanTimeout();

    /** A preview frame (NV21) to keep as a thumbnail under the key. */
    void thumbnail(byte[] yuv, int width, int height, String key);
}
