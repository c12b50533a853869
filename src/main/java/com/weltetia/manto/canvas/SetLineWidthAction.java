/*
 * Sets the same stroke width on the stroke paint and the fill paint of PaintState. The width comes
 * either from a LineWidthState record or from the first JSON array element, which is parsed
 * through MantoDensityUtils.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;

import com.weltetia.manto.drawing.PaintState;
import com.weltetia.manto.params.ActionParams;
import com.weltetia.manto.state.LineWidthState;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

/**
 * set line width
 */
public final class SetLineWidthAction implements CanvasAction {
    private static boolean applyLineWidth(PaintState state, float lineWidth) {
        // Both paints get the width, so later stroke and fill drawing agree.
        state.strokePaint.setStrokeWidth(lineWidth);
        state.paint.setStrokeWidth(lineWidth);
        return true;
    }

    @Override
    public boolean applyRecord(PaintState state, Canvas c, ActionParams params) {
        LineWidthState lineWidthState = (LineWidthState) params;
        if (lineWidthState == null) {
            return false;
        }
        return applyLineWidth(state, lineWidthState.lineWidth);
    }

    @Override
    public boolean applyArray(PaintState state, Canvas canvas, JSONArray data) {
        if (data.length() <= 0) {
            return false;
        }

        // parseToPixFromPosition returns an int, so the width reaching the paints is always a
        // whole number.
        float lineWidth = MantoDensityUtils.parseToPixFromPosition(data, 0);
        return applyLineWidth(state, lineWidth);
    }

    @Override
    public String getMethod() {
        return "setLineWidth";
    }
}
