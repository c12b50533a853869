/*
 * Handles the "fillRect" command: it draws a filled rectangle with the shared fill paint, given as
 * origin plus width and height. The size comes from an Offsets object or from four
 * density-converted JSON numbers.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.state.Offsets;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

/**
 * Fill a rectangle.
 */
public final class FillRectAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        Offsets params = (Offsets) obj;
        // A null params object reports failure without drawing.
        if (null == params) {
            return false;
        }
        return fillRect(paintState, canvas, params.endX, params.endY, params.startY, params.startX);
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        // startX, startY, width, height
        if (args.length() < 4) {
            return false;
        }
        // All four values, including width and height, are converted to device size before
        // drawing.
        return fillRect(paintState, canvas, MantoDensityUtils.convertToDeviceSize2(args, 0),
                MantoDensityUtils.convertToDeviceSize2(args, 1),
                MantoDensityUtils.convertToDeviceSize2(args, 2),
                MantoDensityUtils.convertToDeviceSize2(args, 3));
    }

    private static boolean fillRect(PaintState paintState, Canvas canvas,
                                    float startX, float startY, float width, float height) {
        // Width and height become the right and bottom edges: startX 10 with width 30 gives a
        // right edge of 40.
        canvas.drawRect(startX, startY, width + startX, height + startY, paintState.fillPaint);
        return true;
    }

    @Override
    public final String getMethod() {
        return "fillRect";
    }

}
