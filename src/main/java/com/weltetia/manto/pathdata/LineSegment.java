package com.weltetia.manto.pathdata;

/**
 * Arguments of the "lineTo" path command, in device pixels (angles in radians).
 */
public class LineSegment extends PathSegment {

    public float x;
    public float y;

    public LineSegment() {
        method = "lineTo";
    }
}
