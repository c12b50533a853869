/*
 * Computes a text node's baseline for the layout engine. It reads font size, line limit and
 * overflow mode from the measure data and lays the text out at the given width in exact mode
 * through the inherited helpers. It then returns the baseline of the last line.
 */
package com.jd.silk.yoga.text;

import android.text.Layout;

import com.facebook.yoga.YogaMeasureMode;
import com.jd.taronative.utils.TrackingHelper;
import com.jd.taronative.utils.TNLogger;

import app.floatmath.FloatEvaluator;

import org.json.JSONObject;

public class BaselineMeasureFunction extends YogaTextMeasurer implements FloatEvaluator {

    @Override
    public float evaluate(JSONObject obj, float width, float baseline) {
        final double fontsize = obj.optDouble("effective_font_size", -1);
        // A missing or non-positive effective_font_size falls back to 14dp, converted to pixels.
        final double mFontsize = fontsize > 0 ? fontsize : TrackingHelper.dpToPx(14);
        final int maxLines = obj.optInt("number_of_lines", -1);
        final int textOverFlow = obj.optInt("text_over_flow", 0);
        Layout layout = createLayout(obj, mFontsize, createSpannable(obj), width,  YogaMeasureMode.EXACTLY.intValue(), textOverFlow, maxLines);
        // The last line is used, so the baseline for three wrapped lines is the third line's
        // baseline, as a whole number of pixels.
        int lineBaseline = layout.getLineBaseline(layout.getLineCount() - 1);
        TNLogger.verbose("MeasureTag: ","lineBaseline is " + lineBaseline + "data is " + obj.toString());
        return lineBaseline;
    }
}
