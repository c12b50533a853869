/*
 * Turns a canvas dash pattern into a DashPathEffect set on both paints of PaintState. The JSON
 * path converts each dash length and the phase with MantoDensityUtils before calling the shared
 * helper. The record path passes the PointsState points array as segments and its weight field as
 * the phase.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;

import com.weltetia.manto.drawing.PaintState;
import com.weltetia.manto.params.ActionParams;
import com.weltetia.manto.state.PointsState;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * set line dash
 */
public final class SetLineDashAction implements CanvasAction {
    /**
     * Float.MIN_VALUE in phase acts as a "no value" marker, and then nothing changes. An empty
     * segment array clears the dash effect. Both the fill paint and strokePaint get the
     * effect.
     */
    private static boolean applyDash(PaintState state, float[] segments, float phase) {
        // A null segment array also makes the call a no-op that still returns true.
        if (segments != null && phase != Float.MIN_VALUE) {
            if (segments.length >= 2) {
                // Each paint gets its own DashPathEffect built from the same segments and phase.
                state.paint.setPathEffect(new DashPathEffect(segments, phase));
                state.strokePaint.setPathEffect(new DashPathEffect(segments, phase));
            } else if (segments.length == 1) {
                // a single value is used for both the dash and the gap
                float[] doubleSegments = new float[2];
                doubleSegments[0] = segments[0];
                doubleSegments[1] = segments[0];
                state.paint.setPathEffect(new DashPathEffect(doubleSegments, phase));
                state.strokePaint.setPathEffect(new DashPathEffect(doubleSegments, phase));
            } else {
                // Reached only for a zero-length array, such as setLineDash([]). Removing the path
                // effect makes lines draw solid again.
                state.paint.setPathEffect(null);
                state.strokePaint.setPathEffect(null);
            }
        }
        return true;
    }

    @Override
    public boolean applyRecord(PaintState state, Canvas c, ActionParams params) {
        PointsState pointsState = (PointsState) params;
        if (pointsState == null) {
            return false;
        }
        return applyDash(state, pointsState.points, pointsState.weight);
    }

    @Override
    public boolean applyArray(PaintState state, Canvas canvas, JSONArray data) {
        // Both the dash array slot and a phase slot must exist. A one-element array is rejected
        // even though the phase could default.
        if (data.length() < 2) {
            return false;
        }

        try {
            // getJSONArray throws when element 0 is not an array; the catch below turns that into
            // a false result.
            JSONArray jsonDashes = data.getJSONArray(0);
            if (jsonDashes == null) {
                return false;
            }
            float[] dashes = new float[jsonDashes.length()];
            for (int i = 0; i < dashes.length; i++) {
                // Each dash length goes through convertToDeviceSize2 individually. For example,
                // [4, 2] produces a two-element float array of converted values.
                dashes[i] = (float) MantoDensityUtils.convertToDeviceSize2(jsonDashes, i);
            }
            // When the second slot holds no value, the phase defaults to 0.
            if (data.opt(1) == null) {
                return applyDash(state, dashes, 0.0f);
            }
            // The phase goes through the same conversion as the dash lengths, so both use the same
            // units.
            float phase = (float) MantoDensityUtils.convertToDeviceSize2(data, 1);
            return applyDash(state, dashes, phase);
        } catch (JSONException ignored) {
        }

        return false;
    }

    @Override
    public String getMethod() {
        return "setLineDash";
    }
}
