package com.weltetia.manto.pathdata;

/**
 * Arguments of the "quadraticCurveTo" path command, in device pixels (angles in radians).
 */
public class QuadSegment extends PathSegment {

    public float x1;
    public float y1;
    public float x2;
    public float y2;

    public QuadSegment() {
        method = "quadraticCurveTo";
    }
}
