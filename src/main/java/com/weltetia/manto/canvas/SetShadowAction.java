/*
 * Handles the "setShadow" command by giving the fill and stroke paints the same shadow layer. The
 * offsets, blur radius and colour come from a PositionState or from JSON, so every later fill or
 * stroke casts that shadow.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.state.PositionState;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

/**
 * Set shadow properties
 */
public final class SetShadowAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        PositionState params = (PositionState) obj;
        if (null == params) {
            return false;
        }
        // The params' count field is passed as the shadow colour.
        return applyShadow(paintState, params.x, params.y, params.radius, params.count);
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        if (args.length() < 4) {
            return false;
        }

        // [offsetX, offsetY, blur, [r, g, b, a]]
        float x   = MantoDensityUtils.convertToDeviceSize2(args, 0);
        float y   = MantoDensityUtils.convertToDeviceSize2(args, 1);
        // Unlike the offsets, the blur radius is parsed as an integer and is not converted to
        // device size.
        float radius = MantoDensityUtils.parseIntFromPosition(args, 2);

        JSONArray arr = args.optJSONArray(3);
        // The colour array must hold at least four components before it is parsed.
        if (null == arr || (arr.length() < 4)) {
            return false;
        }

        return applyShadow(paintState, x, y, radius, MantoDensityUtils.parseColor(arr));
    }

    private static boolean applyShadow(PaintState paintState, float x, float y, float radius, int color) {
        // Android removes the shadow layer when the radius is 0, so a zero blur clears the shadow
        // on both paints.
        paintState.fillPaint.setShadowLayer(radius, x, y, color);
        paintState.strokePaint.setShadowLayer(radius, x, y, color);
        return true;
    }

    @Override
    public final String getMethod() {
        return "setShadow";
    }

}
