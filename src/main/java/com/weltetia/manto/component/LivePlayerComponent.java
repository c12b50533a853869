/*
 * Embedded live-player component that creates its view from a numeric container id taken from a
 * string map. Its constructor registers one API method name mapped to the component's name.
 */
package com.weltetia.manto.component;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LivePlayerComponent extends EmbeddedComponent {

    private String containerIdKey = "live-container-id";

    public String componentName = "LivePlayer";

    public String containerDivClass = "JD-LIVE-DIV";

    public Map<String, String> apiMethods = new HashMap<>();

    public LivePlayerComponent() {
        // componentName is already "LivePlayer" here, because field initializers run before the
        // constructor body.
        apiMethods.put("operateLivePlayer", componentName);
    }

    @Override
    public ComponentView createView(Context ctx, Map<String, String> data) {
        // A null map or a missing key returns null; a non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        if (data != null && data.containsKey(containerIdKey)) {
            String containerId = data.get(containerIdKey);
            return obtainView(ctx, Integer.valueOf(containerId), false);
        }
        return null;
    }

    @Override
    public boolean isMapComponent() {
        return false;
    }

}
