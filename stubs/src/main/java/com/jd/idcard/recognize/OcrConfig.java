/*
 * Stand-in for the ID card OCR recognizer's settings (the recognizer is not in the tree): the
 * detector thresholds and frame counts that the card parameters read from the server's config.
 */
package com.jd.idcard.recognize;

import java.io.Serializable;

public class OcrConfig implements Serializable {
    public float thIDCard;
    public float thDistance;
    public float thIncomplete;
    public float thOcc;
    public float thBlur;
    public float thRotateAngle;
    public float thTiltAngle;
    public float thReflection;
    public int ocrFrameNum;
    public int hackFrameNum;
    public int cardType;
}
