package com.weltetia.manto.pathdata;

/**
 * Arguments of the "arc" path command, in device pixels (angles in radians).
 */
public class ArcSegment extends PathSegment {

    public float x;
    public float y;
    public float radius;
    public float startAngle;
    public float endAngle;
    public boolean counterclockwise;

    public ArcSegment() {
        method = "arc";
    }
}
