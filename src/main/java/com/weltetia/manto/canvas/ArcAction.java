package com.weltetia.manto.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.shape.ArcParams;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

/**
 * Draw an arc sector
 */
public final class ArcAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        // A null params object is rejected before any drawing.
        ArcParams params = (ArcParams) obj;
        if (null == params) {
            return false;
        }
        return drawArc(paintState, canvas, params.x, params.y, params.radius, params.startAngle, params.endAngle);
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        // Expects center x, center y, radius and start and end angles in radians; fewer than five
        // fails.
        if (args.length() < 5) {
            return false;
        }

        return drawArc(paintState, canvas,
                MantoDensityUtils.convertToDeviceSize2(args, 0),
                MantoDensityUtils.convertToDeviceSize2(args, 1),
                MantoDensityUtils.convertToDeviceSize2(args, 2),
                (float) args.optDouble(3), (float) args.optDouble(4));
    }

    private static boolean drawArc(PaintState paintState, Canvas canvas, float x, float y, float radius, float startAngle, float endAngle) {
        // Bounding square of the circle, e.g. center (50, 50) with radius 20 gives (30, 30, 70,
        // 70).
        RectF rect = new RectF(x - radius, y - radius, x + radius, y + radius);
        // Angles go from radians to degrees, so π becomes 180. The second converted value is
        // passed as the end angle, so the sweep is end minus start, and useCenter true draws a
        // sector with the stroke paint.
        canvas.drawArc(rect, (float) (startAngle/Math.PI*180), (float) ((endAngle - startAngle)/Math.PI*180), true, paintState.strokePaint);
        return true;
    }

    @Override
    public final String getMethod() {
        return "arc";
    }

}
