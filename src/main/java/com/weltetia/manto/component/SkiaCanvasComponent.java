/*
 * Embedded 2D canvas component that creates its view from a numeric container id read under its
 * own key in a string map, and reports that it is not a map component.
 */
package com.weltetia.manto.component;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SkiaCanvasComponent extends EmbeddedComponent {

    private String containerIdKey = "canvas-2d-container-id";

    public String componentName = "SkiaCanvas";

    public String containerDivClass = "JD-2D-DIV";

    public Map<String, String> operations = new HashMap<>();

    public SkiaCanvasComponent() {

    }

    @Override
    public ComponentView createView(Context ctx, Map<String, String> data) {
        // A null map or a missing key returns null; a value that is not an integer, such as "abc",
        // makes Integer.valueOf throw NumberFormatException.
        if (data != null && data.containsKey(containerIdKey)) {
            String containerId = data.get(containerIdKey);
            return obtainView(ctx, Integer.valueOf(containerId), true);
        }
        return null;
    }

    @Override
    public boolean isMapComponent() {
        return false;
    }
}
