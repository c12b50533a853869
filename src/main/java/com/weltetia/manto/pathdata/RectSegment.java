package com.weltetia.manto.pathdata;

/**
 * Arguments of the "rect" path command, in device pixels (angles in radians).
 */
public class RectSegment extends PathSegment {

    public float x;
    public float y;
    public float width;
    public float height;

    public RectSegment() {
        method = "rect";
    }
}
