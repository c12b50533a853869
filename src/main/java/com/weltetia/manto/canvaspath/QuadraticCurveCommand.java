/*
 * Appends a quadratic Bézier curve from the path's current point, through one control point to an
 * end point, taken from a QuadSegment or from a four-entry JSON array.
 */
package com.weltetia.manto.canvaspath;

import android.graphics.Path;

import com.weltetia.manto.pathdata.PathSegment;
import com.weltetia.manto.pathdata.QuadSegment;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

public final class QuadraticCurveCommand implements PathCommand {

    /**
     * (x0, y0) is the control point and (x1, y1) the end point; the result is always true.
     */
    private static boolean drawQuad(Path path, float x0, float y0, float x1, float y1) {
        path.quadTo(x0, y0, x1, y1);
        return true;
    }

    @Override
    public final boolean applySegment(Path path, PathSegment seg) {
        // The null test checks seg after the cast; casting null succeeds, so a null segment still
        // returns false.
        QuadSegment segment = (QuadSegment)seg;
        if (seg == null) {
            return false;
        }
        return drawQuad(path, segment.x1, segment.y1, segment.x2, segment.y2);
    }

    @Override
    public final boolean applyJson(Path path, JSONArray args) {
        if (args.length() < 4) {
            return false;
        }
        return drawQuad(path, MantoDensityUtils.convertToDeviceSize2(args, 0),
                MantoDensityUtils.convertToDeviceSize2(args, 1),
                MantoDensityUtils.convertToDeviceSize2(args, 2),
                MantoDensityUtils.convertToDeviceSize2(args, 3));
    }

    @Override
    public final String getMethod() {
        return "quadraticCurveTo";
    }
}
