/*
 * Maps a canvas line-join name onto Android stroke joins for both paints in PaintState. The name
 * comes either from the title field of a TitleState record or from the first element of a JSON
 * array. Both paths share one helper.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.weltetia.manto.drawing.PaintState;
import com.weltetia.manto.params.ActionParams;
import com.weltetia.manto.state.TitleState;

import org.json.JSONArray;

/**
 * set line join
 */
public final class SetLineJoinAction implements CanvasAction {
    private static boolean applyLineJoin(PaintState state, String lineJoin) {
        // Matching ignores case, so "Bevel" works. Unknown, empty or null names leave both joins
        // untouched but still return true.
        if ("miter".equalsIgnoreCase(lineJoin)) {
            state.strokePaint.setStrokeJoin(Paint.Join.MITER);
            state.paint.setStrokeJoin(Paint.Join.MITER);
        } else if ("round".equalsIgnoreCase(lineJoin)) {
            state.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            state.paint.setStrokeJoin(Paint.Join.ROUND);
        } else if ("bevel".equalsIgnoreCase(lineJoin)) {
            state.strokePaint.setStrokeJoin(Paint.Join.BEVEL);
            state.paint.setStrokeJoin(Paint.Join.BEVEL);
        }
        return true;
    }

    @Override
    public boolean applyRecord(PaintState state, Canvas c, ActionParams params) {
        TitleState textState = (TitleState) params;
        if (textState == null) {
            return false;
        }
        return applyLineJoin(state, textState.title);
    }

    @Override
    public boolean applyArray(PaintState state, Canvas canvas, JSONArray data) {
        // An empty array fails here. optString returns an empty string for a missing slot, which
        // matches no join.
        if (data.length() <= 0) {
            return false;
        }

        String lineJoin = data.optString(0);
        return applyLineJoin(state, lineJoin);
    }

    @Override
    public String getMethod() {
        return "setLineJoin";
    }
}
