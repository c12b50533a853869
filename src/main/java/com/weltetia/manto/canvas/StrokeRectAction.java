/*
 * Handles the "strokeRect" command: it outlines a rectangle with the shared stroke paint, given as
 * origin plus width and height. The size comes from an Insets object or from four
 * density-converted JSON numbers.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.state.Insets;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

/**
 * Stroke a rectangle.
 */
public final class StrokeRectAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        Insets params = (Insets) obj;
        // A null params object reports failure without drawing.
        if (null == params) {
            return false;
        }
        return strokeRect(paintState, canvas, params.right, params.bottom, params.top, params.left);
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        // startX, startY, width, height
        if (args.length() < 4) {
            return false;
        }
        // All four values, including width and height, are converted to device size before
        // drawing.
        return strokeRect(paintState, canvas, MantoDensityUtils.convertToDeviceSize2(args, 0),
                MantoDensityUtils.convertToDeviceSize2(args, 1),
                MantoDensityUtils.convertToDeviceSize2(args, 2),
                MantoDensityUtils.convertToDeviceSize2(args, 3));
    }

    private static boolean strokeRect(PaintState paintState, Canvas canvas,
                                      float startX, float startY, float width, float height) {
        // Width and height become the right and bottom edges: startX 10 with width 30 gives a
        // right edge of 40.
        canvas.drawRect(startX, startY, width + startX, height + startY, paintState.strokePaint);
        return true;
    }

    @Override
    public final String getMethod() {
        return "strokeRect";
    }

}
