package com.belneza.jdf_container_plugin.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The container's components by name ("jdchannel", "jdmta", "jdlogin", "jdjumping", "jdencryptdecrypt",
 * ...), which the component helpers look up; a name no component has answers null.
 */
public class JDFContainer {
    private static final Map<String, Object> COMPONENTS = new ConcurrentHashMap<>();

    public static void registerComponent(String name, Object component, Object config) {
        if (name != null && component != null) {
            COMPONENTS.put(name, component);
        }
    }

    public static Object getComponent(String name) {
        return name == null ? null : COMPONENTS.get(name);
    }
}
