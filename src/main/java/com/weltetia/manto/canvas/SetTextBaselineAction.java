/*
 * Handles the "setTextBaseline" command by storing a TextBaseline value in the baseline field of
 * both the stroke and fill paints. Later text drawing can then read it from either paint. The name
 * comes from DescriptionState params or from the first JSON argument.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.draw.TextBaseline;
import com.weltetia.manto.state.DescriptionState;
import com.weltetia.manto.utils.MantoLog;

import org.json.JSONArray;

/**
 * Set text baseline
 */
public final class SetTextBaselineAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        DescriptionState params = (DescriptionState) obj;
        if (null == params) {
            return false;
        }
        return applyTextBaseline(paintState, params.description);
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        // An empty argument list reports failure.
        if (args.length() <= 0) {
            return false;
        }

        return applyTextBaseline(paintState, args.optString(0));
    }

    private static boolean applyTextBaseline(PaintState paintState, String baseline) {
        // Every call is logged with the requested name, including names that match nothing.
        MantoLog.i("SetTextBaselineAction", "SetTextBaselineAction, align:%s", baseline);
        // Names are matched without regard to case, and both paints get the same value so they
        // stay in step.
        if ("top".equalsIgnoreCase(baseline)) {
            paintState.strokePaint.baseline = TextBaseline.Baseline.TOP;
            paintState.fillPaint.baseline = TextBaseline.Baseline.TOP;
        } else if ("middle".equalsIgnoreCase(baseline)) {
            paintState.strokePaint.baseline = TextBaseline.Baseline.MIDDLE;
            paintState.fillPaint.baseline = TextBaseline.Baseline.MIDDLE;
        } else if ("bottom".equalsIgnoreCase(baseline)) {
            paintState.strokePaint.baseline = TextBaseline.Baseline.BOTTOM;
            paintState.fillPaint.baseline = TextBaseline.Baseline.BOTTOM;
        } else if ("normal".equalsIgnoreCase(baseline)) {
            paintState.strokePaint.baseline = TextBaseline.Baseline.NORMAL;
            paintState.fillPaint.baseline = TextBaseline.Baseline.NORMAL;
        }
        // An unrecognised name leaves the current baseline untouched and still reports success.
        return true;
    }

    @Override
    public final String getMethod() {
        return "setTextBaseline";
    }

}
