/*
 * Embedded RTC view component that creates its view from a numeric container id read under its own
 * key in a string map, and reports that it is not a map component.
 */
package com.weltetia.manto.component;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RtcViewComponent extends EmbeddedComponent {

    private String containerIdKey = "rtc-container-id";

    public String componentName = "RTCView";

    public String containerDivClass = "JD-RTC-DIV";

    public Map<String, String> operations = new HashMap<>();

    public RtcViewComponent() {

    }

    @Override
    public ComponentView createView(Context ctx, Map<String, String> data) {
        // A null map or a missing key returns null; a value that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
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
