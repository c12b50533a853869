/*
 * Adds a straight line from the path's current point to a given point, taken from a LineSegment or
 * from the first two entries of a JSON array.
 */
package com.weltetia.manto.canvaspath;

import android.graphics.Path;

import com.weltetia.manto.pathdata.LineSegment;
import com.weltetia.manto.pathdata.PathSegment;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

public final class LineToCommand implements PathCommand {

    @Override
    public final boolean applySegment(Path path, PathSegment seg) {
        // A null segment returns false and leaves the path untouched; any other segment must be a
        // LineSegment, since the cast runs first.
        LineSegment segment = (LineSegment)seg;
        if (segment == null) {
            return false;
        }
        path.lineTo(segment.x, segment.y);
        return true;
    }

    @Override
    public final boolean applyJson(Path path, JSONArray args) {
        if (args.length() < 2) {
            return false;
        }
        // These coordinates go through MantoDensityUtils.convertToDeviceSize2, while segment
        // coordinates are used as they are.
        path.lineTo(MantoDensityUtils.convertToDeviceSize2(args, 0), MantoDensityUtils.convertToDeviceSize2(args, 1));
        return true;
    }

    @Override
    public final String getMethod() {
        return "lineTo";
    }
}
