/*
 * Embedded video-player component that creates its view from a numeric container id read from a
 * string map. Its constructor registers one API method name mapped to the component's name.
 */
package com.weltetia.manto.component;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerComponent extends EmbeddedComponent {

    private String containerIdKey = "video-container-id";

    public String componentName = "VideoPlayer";

    public String containerDivClass = "JD-VIDEO-DIV";

    public Map<String, String> apiMethods = new HashMap<>();

    public VideoPlayerComponent() {
        // componentName already holds "VideoPlayer" here, since field initializers run before the
        // constructor body.
        apiMethods.put("operateVideoPlayer", componentName);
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
