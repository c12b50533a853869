/*
 * Builds a StaticLayout with the platform constructor that takes a text direction heuristic and a
 * line limit. The androidx compat direction is converted to the platform one first. If the
 * constructor throws an IllegalArgumentException whose message contains utext_close, the identical
 * call is made once more. Any other exception, or a second failure, goes to the caller.
 */
package app.textlayout;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public class StaticLayoutCompat {
    /**
     * Arguments pass straight to the StaticLayout constructor in the same order, except the
     * converted direction heuristic, which goes between align and spacingMult.
     */
    public static StaticLayout createStaticLayout(
            final CharSequence source,
            int paramStart,
            int paramEnd,
            final TextPaint paint,
            int paramOuterWidth,
            final Layout.Alignment align,
            float spacingMult,
            float spacingAdd,
            boolean includePad,
            TextUtils.TruncateAt ellipsize,
            int ellipsisWidth,
            int maxLines,
            final TextDirectionHeuristicCompat hDirCompat) {
        // Every path either assigns a newly built layout or throws, so the returned value is never
        // null.
        StaticLayout layout = null;
        try {
            layout = new StaticLayout(
                    source,
                    paramStart,
                    paramEnd,
                    paint,
                    paramOuterWidth,
                    align,
                    toTextDirectionHeuristic(hDirCompat),
                    spacingMult,
                    spacingAdd,
                    includePad,
                    ellipsize,
                    ellipsisWidth,
                    maxLines);
        } catch (IllegalArgumentException e) {
            // Retry once when the failure comes from "utext_close"; anything else is rethrown
            if (e.getMessage().contains("utext_close")) {
                // The retry is not wrapped in a try, so any exception it throws propagates
                // unchanged.
                layout = new StaticLayout(
                    source,
                    paramStart,
                    paramEnd,
                    paint,
                    paramOuterWidth,
                    align,
                    toTextDirectionHeuristic(hDirCompat),
                    spacingMult,
                    spacingAdd,
                    includePad,
                    ellipsize,
                    ellipsisWidth,
                    maxLines);
            } else {
                // Rethrowing the same object keeps the original message and stack trace.
                throw e;
            }
        }
        return layout;
    }

    public static TextDirectionHeuristic toTextDirectionHeuristic(
            final TextDirectionHeuristicCompat hDirCompat) {
        // Matching is by reference identity against the compat constants, not by equals.
        if (hDirCompat == TextDirectionHeuristicsCompat.LTR) {
            return TextDirectionHeuristics.LTR;
        } else if (hDirCompat == TextDirectionHeuristicsCompat.RTL) {
            return TextDirectionHeuristics.RTL;
        } else if (hDirCompat == TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR) {
            return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        } else if (hDirCompat == TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL) {
            return TextDirectionHeuristics.FIRSTSTRONG_RTL;
        } else if (hDirCompat == TextDirectionHeuristicsCompat.ANYRTL_LTR) {
            return TextDirectionHeuristics.ANYRTL_LTR;
        } else if (hDirCompat == TextDirectionHeuristicsCompat.LOCALE) {
            return TextDirectionHeuristics.LOCALE;
        } else {
            // Null and any unmatched heuristic fall back to FIRSTSTRONG_LTR.
            return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        }
    }
}
