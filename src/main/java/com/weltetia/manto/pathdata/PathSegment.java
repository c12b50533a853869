package com.weltetia.manto.pathdata;

/**
 * One command of a canvas path: method names the PathCommand that draws it (PathBuilder).
 */
public class PathSegment {

    public String method;
}
