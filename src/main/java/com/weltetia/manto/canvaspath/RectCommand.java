/*
 * Adds an axis-aligned rectangle as its own closed contour, given by a corner, a width and a
 * height from a RectSegment or from a four-entry JSON array.
 */
package com.weltetia.manto.canvaspath;

import android.graphics.Path;

import com.weltetia.manto.pathdata.PathSegment;
import com.weltetia.manto.pathdata.RectSegment;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

public final class RectCommand implements PathCommand {

    private static boolean drawRect(Path path, float x, float y, float width, float height) {
        // Right and bottom are x + width and y + height, so x 10 with width 30 gives edges at 10
        // and 40. addRect starts a new clockwise contour and does not join the current point.
        path.addRect(x, y, x + width, y + height, Path.Direction.CW);
        return true;
    }

    @Override
    public final boolean applySegment(Path path, PathSegment seg) {
        RectSegment segment = (RectSegment)seg;
        if (segment == null) {
            return false;
        }
        return drawRect(path, segment.x, segment.y, segment.width, segment.height);
    }

    @Override
    public final boolean applyJson(Path path, JSONArray args) {
        if (args.length() < 4) {
            return false;
        }

        // Width and height are converted through MantoDensityUtils.convertToDeviceSize2 just like
        // the corner coordinates.
        float x = MantoDensityUtils.convertToDeviceSize2(args, 0);
        float y = MantoDensityUtils.convertToDeviceSize2(args, 1);
        float width = MantoDensityUtils.convertToDeviceSize2(args, 2);
        float height = MantoDensityUtils.convertToDeviceSize2(args, 3);

        return drawRect(path, x, y, width, height);
    }

    @Override
    public final String getMethod() {
        return "rect";
    }
}
