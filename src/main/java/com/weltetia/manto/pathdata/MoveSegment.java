package com.weltetia.manto.pathdata;

/**
 * Arguments of the "moveTo" path command, in device pixels (angles in radians).
 */
public class MoveSegment extends PathSegment {

    public float x;
    public float y;

    public MoveSegment() {
        method = "moveTo";
    }
}
