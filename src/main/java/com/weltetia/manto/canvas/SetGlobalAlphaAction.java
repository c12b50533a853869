/*
 * Applies the "setGlobalAlpha" canvas command by setting a global alpha on both the fill paint and
 * the stroke paint of the shared PaintState. The value comes either from a pre-parsed AlphaState
 * record or from a raw JSON array. Both paths end in the same helper.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;

import com.weltetia.manto.drawing.PaintState;
import com.weltetia.manto.params.ActionParams;
import com.weltetia.manto.state.AlphaState;
import com.weltetia.manto.utils.MantoLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * set global alpha
 */
public final class SetGlobalAlphaAction implements CanvasAction {
    private static boolean applyAlpha(PaintState state, int alpha) {
        // The integer alpha is divided by 255 to get a fraction. For example, 128 becomes about
        // 0.502 and 255 becomes 1.0. Both paints receive the same value.
        state.paint.setGlobalAlpha((float) alpha / 255.0f, true);
        state.strokePaint.setGlobalAlpha((float) alpha / 255.0f, true);
        return true;
    }

    @Override
    public boolean applyRecord(PaintState state, Canvas canvas, ActionParams params) {
        AlphaState alphaState = (AlphaState) params;
        if (alphaState == null) {
            return false;
        }
        return applyAlpha(state, alphaState.alpha);
    }

    @Override
    public boolean applyArray(PaintState state, Canvas c, JSONArray data) {
        try {
            // getInt throws if index 0 is missing or not numeric; the catch logs the error and
            // reports failure.
            int alpha = data.getInt(0);
            return applyAlpha(state, alpha);
        } catch (JSONException e) {
            MantoLog.e("SetGlobalAlphaAction", "getGlobalAlpha value error. exception : %s", e);
            return false;
        }
    }

    @Override
    public String getMethod() {
        return "setGlobalAlpha";
    }
}
