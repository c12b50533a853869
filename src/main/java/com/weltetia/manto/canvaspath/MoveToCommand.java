/*
 * Starts a new contour at a given point without drawing, using a MoveSegment or the first two
 * entries of a JSON array.
 */
package com.weltetia.manto.canvaspath;

import android.graphics.Path;

import com.weltetia.manto.pathdata.MoveSegment;
import com.weltetia.manto.pathdata.PathSegment;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

public final class MoveToCommand implements PathCommand {

    @Override
    public final boolean applySegment(Path path, PathSegment seg) {
        MoveSegment segment = (MoveSegment)seg;
        if (segment == null) {
            return false;
        }
        // Later line, curve and arcTo calls start from this point.
        path.moveTo(segment.x, segment.y);
        return true;
    }

    @Override
    public final boolean applyJson(Path path, JSONArray args) {
        // Fewer than two entries returns false and leaves the path unchanged; any extra entries
        // are ignored.
        if (args.length() < 2) {
            return false;
        }
        path.moveTo(MantoDensityUtils.convertToDeviceSize2(args, 0), MantoDensityUtils.convertToDeviceSize2(args, 1));
        return true;
    }

    @Override
    public final String getMethod() {
        return "moveTo";
    }
}
