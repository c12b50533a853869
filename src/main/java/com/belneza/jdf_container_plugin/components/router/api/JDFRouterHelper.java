package com.belneza.jdf_container_plugin.components.router.api;

import java.io.Serializable;
import java.util.Map;

/**
 * The router's helpers for the container: SerializableMap carries a route's params in an intent
 * extra.
 */
public class JDFRouterHelper {

    public static class SerializableMap implements Serializable {
        private Map map;

        public Map getMap() {
            return map;
        }

        public void setMap(Map map) {
            this.map = map;
        }
    }
}
