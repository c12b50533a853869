/*
 * Builds the canvas component's embedded view from a numeric container id passed in a string map
 * under one fixed key, and reports that it is not a map component.
 */
package com.weltetia.manto.component;

import android.content.Context;

import java.util.Map;

public class CanvasComponent extends EmbeddedComponent {

    private String containerIdKey = "canvas-container-id";

    public String componentName = "Canvas";

    public String containerDivClass = "JD-CANVAS-DIV";

    public CanvasComponent() {

    }

    @Override
    public ComponentView createView(Context ctx, Map<String, String> data) {
        // A null map or a missing key gives null; a value that is not a decimal integer, or a null
        // value, makes Integer.valueOf throw NumberFormatException.
        if (data != null && data.containsKey(containerIdKey)) {
            String containerId = data.get(containerIdKey);
            return obtainView(ctx, Integer.valueOf(containerId), true, true);
        }
        return null;
    }

    @Override
    public boolean isMapComponent() {
        return false;
    }
}
