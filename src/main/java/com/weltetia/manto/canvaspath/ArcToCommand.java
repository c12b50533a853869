/*
 * Draws the same center-and-radius arc as ArcCommand, but under the "arcTo" key: radian start and
 * end angles become a signed sweep in degrees, which is appended to an Android Path. Its drawArc
 * matches ArcCommand's line for line, so only the input checks differ.
 */
package com.weltetia.manto.canvaspath;

import android.graphics.Path;
import android.graphics.RectF;

import com.weltetia.manto.pathdata.ArcToSegment;
import com.weltetia.manto.pathdata.PathSegment;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

public final class ArcToCommand implements PathCommand {

    private static boolean drawArc(Path path, float x, float y, float radius, float startRadians, float endRadians, boolean counterclockwise) {
        float left = x - radius;
        float top = y - radius;
        float right = x + radius;
        float bottom = y + radius;

        float sweepAngle = 0;
        float startAngle = (float) Math.toDegrees(startRadians);
        float endAngle = (float) Math.toDegrees(endRadians);
        // For radius 10, diff is 360 / 62.83, about 5.73 degrees.
        float diff = (float) (360f / (2 * radius * Math.PI));
        if (counterclockwise) {
            // A counterclockwise gap of at least 360 degrees is a full circle; start 90 and end 0
            // instead give a sweep of 0 - 90 = -90.
            if (startAngle - endAngle >= 360) {
                sweepAngle = -360;
            } else {
                float start = startAngle % 360;
                float end = endAngle % 360;

                if (start < 0) {
                    start += 360;
                }

                if (end < 0) {
                    end += 360;
                }

                if (end > start) {
                    sweepAngle = end - start - 360;
                } else {
                    sweepAngle = end - start;
                }
            }
        } else {
            // Clockwise, start 0 and end 450 degrees differ by 450, so the sweep is a full 360.
            if (endAngle - startAngle >= 360) {
                sweepAngle = 360;
            } else {
                float start = startAngle % 360;
                float end = endAngle % 360;

                if (start < 0) {
                    start += 360;
                }

                if (end < 0) {
                    end += 360;
                }

                if (end >= start) {
                    sweepAngle = end - start;
                } else {
                    sweepAngle = end - start + 360;
                }
            }
        }

        // A sweep within about one pixel of a whole turn is also added as its own arc contour
        if ((sweepAngle % 360 > diff) || (sweepAngle % 360 < -diff)) {
            path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
        } else {
            path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
            path.addArc(new RectF(left, top, right, bottom), startAngle, sweepAngle);
        }
        return true;
    }

    @Override
    public final boolean applySegment(Path path, PathSegment seg) {
        // PathBuilder routes by segment.method, so whatever arrives under "arcTo" must be an
        // ArcToSegment for this cast to hold; casting null succeeds, so a null segment still
        // returns false.
        ArcToSegment segment = (ArcToSegment)seg;
        if (segment == null) {
            return false;
        }
        return drawArc(path, segment.x, segment.y, segment.radius, segment.startAngle, segment.endAngle, segment.counterclockwise);
    }

    @Override
    public final boolean applyJson(Path path, JSONArray args) {
        // Unlike ArcCommand, the direction flag at index 5 must be present, and optBoolean still
        // gives false unless it reads as true.
        if (args.length() < 6) {
            return false;
        }

        float x = MantoDensityUtils.convertToDeviceSize2(args, 0);
        float y = MantoDensityUtils.convertToDeviceSize2(args, 1);
        float radius = MantoDensityUtils.convertToDeviceSize2(args, 2);
        float startRadians = (float) args.optDouble(3);
        float endRadians = (float) args.optDouble(4);
        boolean counterclockwise = args.optBoolean(5);

        return drawArc(path, x, y, radius, startRadians, endRadians, counterclockwise);
    }

    @Override
    public final String getMethod() {
        return "arcTo";
    }
}
