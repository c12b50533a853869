/*
 * Holds a static map from canvas key to OffscreenCanvas that is created on the first put. Lookups
 * before that return null, and removals before that do nothing.
 */
package com.weltetia.manto.offscreencanvas;

import java.util.HashMap;
import java.util.Map;

public class WebGLCanvasRegistry {

    // Keyed by app unique id followed by the view id
    private static Map<String, OffscreenCanvas> canvases;

    public static OffscreenCanvas getCanvas(String id) {
        if (canvases == null) {
            return null;
        }
        return canvases.get(id);
    }

    public static void putCanvas(String id, OffscreenCanvas canvas) {
        if (canvases == null) {
            canvases = new HashMap<>();
        }
        canvases.put(id, canvas);
    }

    public static void removeCanvas(String id) {
        if (canvases == null) {
            return;
        }
        canvases.remove(id);
    }
}
