/*
 * Handles the "clipPath" command exactly as the "clip" action does: it builds a path with
 * PathBuilder from PathData or JSON and narrows the canvas clip to it.
 */
package com.weltetia.manto.canvas;

import android.graphics.Canvas;

import com.weltetia.manto.action.ActionParams;
import com.weltetia.manto.canvaspath.PathBuilder;
import com.weltetia.manto.draw.PaintState;
import com.weltetia.manto.shape.PathData;

import org.json.JSONArray;

/**
 * Clip the path
 */
public final class ClipPathAction implements CanvasAction {

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, ActionParams obj) {
        // The cast assumes the params are PathData, so any other ActionParams type throws
        // ClassCastException.
        canvas.clipPath(PathBuilder.INSTANCE.buildPath((PathData) obj));
        return true;
    }

    @Override
    public final boolean run(PaintState paintState, Canvas canvas, JSONArray args) {
        // Always reports success, whatever path the builder returns.
        canvas.clipPath(PathBuilder.INSTANCE.buildPath(args));
        return true;
    }

    @Override
    public final String getMethod() {
        return "clipPath";
    }

}
