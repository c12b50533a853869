/*
 * Sets the stroke miter limit on both paints of PaintState. The limit comes either from the factor
 * field of a Scale record or from the first JSON array element.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;

import com.weltetia.manto.drawing.PaintState;
import com.weltetia.manto.params.ActionParams;
import com.weltetia.manto.state.Scale;

import org.json.JSONArray;

/**
 * set miter limit
 */
public final class SetMiterLimitAction implements CanvasAction {
    private static boolean applyMiterLimit(PaintState state, float miterLimit) {
        state.strokePaint.setStrokeMiter(miterLimit);
        state.paint.setStrokeMiter(miterLimit);
        return true;
    }

    @Override
    public boolean applyRecord(PaintState state, Canvas c, ActionParams params) {
        // The miter limit travels in the factor field of the Scale record.
        Scale scale = (Scale) params;
        if (scale == null) {
            return false;
        }
        return applyMiterLimit(state, scale.factor);
    }

    @Override
    public boolean applyArray(PaintState state, Canvas canvas, JSONArray data) {
        if (data.length() <= 0) {
            return false;
        }

        // The value is used unconverted. optDouble yields NaN when the element is not a number,
        // and that NaN is passed on to both paints.
        float miterLimit = (float) data.optDouble(0);
        return applyMiterLimit(state, miterLimit);
    }

    @Override
    public String getMethod() {
        return "setMiterLimit";
    }
}
