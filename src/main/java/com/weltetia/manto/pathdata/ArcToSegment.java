package com.weltetia.manto.pathdata;

/**
 * Arguments of the "arcTo" path command, in device pixels (angles in radians).
 */
public class ArcToSegment extends PathSegment {

    public float x;
    public float y;
    public float radius;
    public float startAngle;
    public float endAngle;
    public boolean counterclockwise;

    public ArcToSegment() {
        method = "arcTo";
    }
}
