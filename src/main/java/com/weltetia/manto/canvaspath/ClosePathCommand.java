/*
 * Closes the current contour with a line back to its start if needed; neither input is read.
 */
package com.weltetia.manto.canvaspath;

import android.graphics.Path;

import com.weltetia.manto.pathdata.PathSegment;

import org.json.JSONArray;

public final class ClosePathCommand implements PathCommand {
    @Override
    public final boolean applySegment(Path path, PathSegment segment) {
        // The segment is never read, so null is accepted and true is returned.
        path.close();
        return true;
    }

    @Override
    public final boolean applyJson(Path path, JSONArray args) {
        path.close();
        return true;
    }

    @Override
    public final String getMethod() {
        return "closePath";
    }
}
