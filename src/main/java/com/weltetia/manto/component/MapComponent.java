/*
 * Embedded map component: it creates its view from a numeric container id read from a string map,
 * and it is the only component in these files whose isMapComponent returns true. Its constructor
 * fills apiMethods with the map operations, each keyed by method name with the component's name as
 * value.
 */
package com.weltetia.manto.component;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MapComponent extends EmbeddedComponent {

    private String containerIdKey = "map-container-id";

    public String componentName = "Map";

    public String containerDivClass = "JD-MAP-DIV";

    public Map<String,String> apiMethods = new HashMap<>();

    /**
     * Fifteen distinct method names all map to the same value, so no put overwrites another;
     * componentName is already set because field initializers run first.
     */
    public MapComponent() {
        apiMethods.put("includeMapPoints", componentName);
        apiMethods.put("removeMapMarkers", componentName);
        apiMethods.put("addMapMarkers", componentName);
        apiMethods.put("addMapLines", componentName);
        apiMethods.put("addMapCircles", componentName);
        apiMethods.put("addMapControls", componentName);
        apiMethods.put("getMapCenterLocation", componentName);
        apiMethods.put("getMapRegion", componentName);
        apiMethods.put("getMapScale", componentName);
        apiMethods.put("getMapRotate", componentName);
        apiMethods.put("getMapSkew", componentName);
        apiMethods.put("moveToMapLocation", componentName);
        apiMethods.put("translateMapMarker", componentName);
        apiMethods.put("setCenterOffset", componentName);
        apiMethods.put("updateMapMarkers", componentName);
    }

    @Override
    public ComponentView createView(Context ctx, Map<String, String> data) {
        // A null map or a missing "map-container-id" returns null, and a non-numeric id makes
        // Integer.valueOf throw NumberFormatException.
        if (data != null && data.containsKey(containerIdKey)) {
            String containerId = data.get(containerIdKey);
            return obtainView(ctx, Integer.valueOf(containerId), true);
        }
        return null;

    }

    /**
     * Among the components here, only this one answers true.
     */
    @Override
    public boolean isMapComponent() {
        return true;
    }
}
