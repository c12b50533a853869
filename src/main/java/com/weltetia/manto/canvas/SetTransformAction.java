/*
 * Handles the "setTransform" command by building a 3x3 affine matrix from scale, skew and
 * translate values and setting it on the canvas. The values come from ExtendedBounds fields or
 * from six JSON numbers.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.state.ExtendedBounds;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Set transform
 */
public final class SetTransformAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        ExtendedBounds params = (ExtendedBounds) obj;
        if (null == params) {
            return false;
        }
        // The fields are passed in the order scaleX, skewY, skewX, scaleY, translateX, translateY:
        // width, top, right, height, bottom, left.
        return applyTransform(canvas, params.width, params.top,  params.right,
                params.height, params.bottom, params.left);
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        if (args.length() < 6) {
            return false;
        }

        // getDouble throws JSONException for a missing or non-numeric value, and the call then
        // fails. Only the two translations are converted to pixels; scale and skew stay unitless.
        try {
            // scaleX, skewY, skewX, scaleY, translateX, translateY
            return applyTransform(canvas, (float) args.getDouble(0), (float) args.getDouble(1),
                    (float) args.getDouble(2), (float) args.getDouble(3),
                    MantoDensityUtils.parseToPixFromPosition(args, 4), MantoDensityUtils.parseToPixFromPosition(args, 5));
        } catch (JSONException e) {
            return false;
        }
    }

    private static boolean applyTransform(Canvas canvas, float scaleX, float skewY, float skewX,
                                          float scaleY, float translateX, float translateY) {
        Matrix matrix = new Matrix();
        matrix.reset();
        // The values are laid out row by row: scaleX, skewX, translateX on the first row, skewY,
        // scaleY, translateY on the second, then 0, 0, 1. With scaleX 2 and translateX 10, the
        // point (5, 0) maps to (20, 0).
        float[] values = new float[9];
        values[0] = scaleX;
        values[1] = skewX;
        values[2] = translateX;
        values[3] = skewY;
        values[4] = scaleY;
        values[5] = translateY;
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;
        matrix.setValues(values);
        // setMatrix replaces the canvas's current matrix instead of combining with it, so any
        // earlier transform is discarded.
        canvas.setMatrix(matrix);
        return true;
    }

    @Override
    public final String getMethod() {
        return "setTransform";
    }

}
