package com.weltetia.manto.pathdata;

/**
 * Arguments of the "bezierCurveTo" path command, in device pixels (angles in radians).
 */
public class CurveSegment extends PathSegment {

    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float x3;
    public float y3;

    public CurveSegment() {
        method = "bezierCurveTo";
    }
}
