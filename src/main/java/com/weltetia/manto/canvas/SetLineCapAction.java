/*
 * Maps a canvas line-cap name onto Android stroke caps for both paints in PaintState. The name
 * comes either from the label field of a LabelState record or from the first element of a JSON
 * array.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.weltetia.manto.drawing.PaintState;
import com.weltetia.manto.params.ActionParams;
import com.weltetia.manto.state.LabelState;

import org.json.JSONArray;

/**
 * set line cap
 */
public final class SetLineCapAction implements CanvasAction {
    private static boolean applyLineCap(PaintState state, String lineCap) {
        // Matching ignores case, so "ROUND" works. Any other string leaves both caps unchanged,
        // including an empty string and null, yet the method still reports success.
        if ("butt".equalsIgnoreCase(lineCap)) {
            state.strokePaint.setStrokeCap(Paint.Cap.BUTT);
            state.paint.setStrokeCap(Paint.Cap.BUTT);
        } else if ("round".equalsIgnoreCase(lineCap)) {
            state.strokePaint.setStrokeCap(Paint.Cap.ROUND);
            state.paint.setStrokeCap(Paint.Cap.ROUND);
        } else if ("square".equalsIgnoreCase(lineCap)) {
            state.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            state.paint.setStrokeCap(Paint.Cap.SQUARE);
        }
        return true;
    }

    @Override
    public boolean applyRecord(PaintState state, Canvas c, ActionParams params) {
        LabelState textState = (LabelState) params;
        if (textState == null) {
            return false;
        }
        return applyLineCap(state, textState.label);
    }

    @Override
    public boolean applyArray(PaintState state, Canvas canvas, JSONArray data) {
        // An empty array is rejected. optString gives an empty string for a missing slot, which
        // matches no cap.
        if (data.length() <= 0) {
            return false;
        }

        String lineCap = data.optString(0);
        return applyLineCap(state, lineCap);
    }

    @Override
    public String getMethod() {
        return "setLineCap";
    }
}
