package com.weltetia.manto.pathdata;

import java.util.List;

/**
 * A canvas path as its commands, applied in order by PathBuilder.
 */
public class PathData {

    public List<PathSegment> segments;
}
