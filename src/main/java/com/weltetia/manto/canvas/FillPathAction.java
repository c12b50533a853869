/*
 * Handles the "fillPath" command: it builds a path with PathBuilder from PathData or JSON
 * arguments and fills it with the shared fill paint.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;
import android.graphics.Path;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.canvaspath.PathBuilder;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.shape.PathData;

import org.json.JSONArray;

/**
 * Fill the full path.
 */
public final class FillPathAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        // The cast assumes the params are PathData, so any other ActionParams type throws
        // ClassCastException.
        return fillPath(paintState, canvas, PathBuilder.INSTANCE.buildPath((PathData) obj));
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        return fillPath(paintState, canvas, PathBuilder.INSTANCE.buildPath(args));
    }

    private static boolean fillPath(PaintState paintState, Canvas canvas, Path path) {
        // The fill paint is shared state, so the colour, shader and shadow set by the style
        // actions all apply here.
        canvas.drawPath(path, paintState.fillPaint);
        return true;
    }

    @Override
    public final String getMethod() {
        return "fillPath";
    }

}
