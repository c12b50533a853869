/*
 * Handles the "setStrokeStyle" command by changing only the stroke paint. The first JSON argument
 * picks the kind of style: "linear" or "radial" installs a gradient shader built from a geometry
 * array and a list of colour stops. "normal" sets a plain colour. Parsed WrapperState params apply
 * themselves instead.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.state.WrapperState;
import com.weltetia.manto.utils.MantoDensityUtils;

import org.json.JSONArray;

/**
 * Set stroke style
 */
public final class SetStrokeStyleAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        WrapperState params = (WrapperState) obj;
        if (null == params) {
            return false;
        }
        // WrapperState carries its own logic, so the result of its apply method is returned as it
        // is.
        return params.apply(paintState, canvas);
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        // At least a type and one more argument are needed. Gradients also check for a third
        // argument, the list of stops.
        if (args.length() < 2) {
            return false;
        }
        String type = args.optString(0);
        if ("linear".equalsIgnoreCase(type)) {
            if (args.length() < 3) {
                return false;
            }
            JSONArray args2 = args.optJSONArray(1);
            // A linear gradient needs four coordinates for its start and end points, each
            // converted to device size.
            if (null == args2 || (args2.length() < 4)) {
                return false;
            }
            float x0 = MantoDensityUtils.convertToDeviceSize2(args2, 0);
            float y0 = MantoDensityUtils.convertToDeviceSize2(args2, 1);
            float x1 = MantoDensityUtils.convertToDeviceSize2(args2, 2);
            float y1 = MantoDensityUtils.convertToDeviceSize2(args2, 3);
            JSONArray args3 = args.optJSONArray(2);
            // An empty stop list is rejected before any arrays are sized.
            if (null == args3 || (args3.length() == 0)) {
                return false;
            }
            // Colours and positions are sized to the stop count and indexed in parallel, one entry
            // per stop.
            int[] colors = new int[args3.length()];
            float[] positions = new float[args3.length()];
            for (int i = 0; i < args3.length(); i++) {
                JSONArray args4 = args3.optJSONArray(i);
                // A stop with fewer than two entries is skipped, so its slot keeps the array
                // defaults: position 0 and colour 0, which is transparent black.
                if (args4.length() < 2) {
                    continue;
                }
                positions[i] = (float) args4.optDouble(0);
                colors[i] = MantoDensityUtils.parseColor(args4.optJSONArray(1));
            }
            // CLAMP repeats the first and last colours beyond the gradient's ends.
            paintState.strokePaint.setShader(new LinearGradient(x0, y0, x1, y1,
                    colors, positions, Shader.TileMode.CLAMP));
        } else if ("radial".equalsIgnoreCase(type)) {
            if (args.length() < 3) {
                return false;
            }
            JSONArray args2 = args.optJSONArray(1);
            // A radial gradient needs at least three values.
            if (null == args2 || (args2.length() < 3)) {
                return false;
            }
            // Radial geometry is read from indices 0 to 2, center then radius.
            float x0 = MantoDensityUtils.convertToDeviceSize2(args2, 0);
            float y0 = MantoDensityUtils.convertToDeviceSize2(args2, 1);
            float r0 = MantoDensityUtils.convertToDeviceSize2(args2, 2);
            JSONArray args3 = args.optJSONArray(2);
            int[] colors = new int[args3.length()];
            float[] positions = new float[args3.length()];
            for (int i = 0; i < args3.length(); i++) {
                JSONArray args4 = args3.optJSONArray(i);
                if (args4.length() < 2) {
                    continue;
                }
                positions[i] = (float) args4.optDouble(0);
                colors[i] = MantoDensityUtils.parseColor(args4.optJSONArray(1));
            }
            paintState.strokePaint.setShader(new RadialGradient(x0, y0, r0,
                    colors, positions, Shader.TileMode.CLAMP));
        } else if ("normal".equalsIgnoreCase(type)) {
            JSONArray args2 = args.optJSONArray(1);
            if (null == args2 || (args2.length() < 4)) {
                return false;
            }
            // A plain colour needs at least four components.
            paintState.strokePaint.setColor(MantoDensityUtils.parseColor(args2));
        }
        // An unrecognised type still reports success without changing the paint.
        return true;
    }

    @Override
    public final String getMethod() {
        return "setStrokeStyle";
    }

}
