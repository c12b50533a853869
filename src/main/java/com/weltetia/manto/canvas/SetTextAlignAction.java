/*
 * Handles the "setTextAlign" command by setting the same Paint.Align on the stroke and fill
 * paints, so stroked and filled text line up alike. The name comes from NameState params or from
 * the first JSON argument.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.state.NameState;

import org.json.JSONArray;

/**
 * Set text alignment
 */
public final class SetTextAlignAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        NameState params = (NameState) obj;
        if (null == params) {
            return false;
        }
        return applyTextAlign(paintState, params.name);
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        // An empty argument list reports failure.
        if (args.length() <= 0) {
            return false;
        }
        return applyTextAlign(paintState, args.optString(0));
    }

    private static boolean applyTextAlign(PaintState paintState, String align) {
        // Names are matched without regard to case. LEFT draws text to the right of the x
        // coordinate, RIGHT ends it at x, and CENTER centres it on x.
        if ("left".equalsIgnoreCase(align)) {
            paintState.strokePaint.setTextAlign(Paint.Align.LEFT);
            paintState.fillPaint.setTextAlign(Paint.Align.LEFT);
        } else if ("right".equalsIgnoreCase(align)) {
            paintState.strokePaint.setTextAlign(Paint.Align.RIGHT);
            paintState.fillPaint.setTextAlign(Paint.Align.RIGHT);
        } else if ("center".equalsIgnoreCase(align)) {
            paintState.strokePaint.setTextAlign(Paint.Align.CENTER);
            paintState.fillPaint.setTextAlign(Paint.Align.CENTER);
        }
        // An unknown or missing name leaves both paints unchanged and still reports success.
        return true;
    }

    @Override
    public final String getMethod() {
        return "setTextAlign";
    }

}
