/*
 * Appends a cubic Bézier curve to an Android Path from the current point, using two control points
 * and an end point taken from a CurveSegment or from a six-entry JSON array.
 */
package com.weltetia.manto.canvaspath;

import android.graphics.Path;

import com.weltetia.manto.pathdata.CurveSegment;
import com.weltetia.manto.pathdata.PathSegment;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

public final class BezierCurveCommand implements PathCommand {

    /**
     * Path.cubicTo starts from the contour's last point, or from (0, 0) if no moveTo was made; the
     * result is always true.
     */
    private static boolean drawBezier(Path path, float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
        return true;
    }

    @Override
    public final boolean applySegment(Path path, PathSegment seg) {
        // PathBuilder dispatches by segment.method, so a segment reaching "bezierCurveTo" must be
        // a CurveSegment for this cast to succeed.
        CurveSegment segment = (CurveSegment)seg;
        if (segment == null) {
            return false;
        }
        return drawBezier(path, segment.x1, segment.y1, segment.x2, segment.y2, segment.x3, segment.y3);
    }

    @Override
    public final boolean applyJson(Path path, JSONArray args) {
        if (args.length() < 6) {
            return false;
        }

        // Entries are read in pairs (first control point, second control point, end point), each
        // through MantoDensityUtils.convertToDeviceSize2.
        float x1 = MantoDensityUtils.convertToDeviceSize2(args, 0);
        float y1 = MantoDensityUtils.convertToDeviceSize2(args, 1);
        float x2 = MantoDensityUtils.convertToDeviceSize2(args, 2);
        float y2 = MantoDensityUtils.convertToDeviceSize2(args, 3);
        float x3 = MantoDensityUtils.convertToDeviceSize2(args, 4);
        float y3 = MantoDensityUtils.convertToDeviceSize2(args, 5);

        return drawBezier(path, x1, y1, x2, y2, x3, y3);
    }

    @Override
    public final String getMethod() {
        return "bezierCurveTo";
    }
}
