/*
 * Contract for one named path-drawing command.
 */
package com.weltetia.manto.canvaspath;

import android.graphics.Path;

import com.weltetia.manto.pathdata.PathSegment;

import org.json.JSONArray;

public interface PathCommand {
	/**
	 * 圆弧的角度，都是弧度制
	 */
    boolean applySegment(Path path, PathSegment seg);

    boolean applyJson(Path path, JSONArray args);

    /**
     * Key under which PathBuilder registers this command.
     */
    String getMethod();
}
