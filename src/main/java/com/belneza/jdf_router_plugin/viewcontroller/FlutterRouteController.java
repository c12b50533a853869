package com.belneza.jdf_router_plugin.viewcontroller;

import java.util.HashMap;
import java.util.Map;

/**
 * A Flutter route made by JDFRouter.createFlutterRoute: its url and params, for a host that shows
 * it in a container of its own.
 */
public class FlutterRouteController {
    private final String url;
    private final Map params;

    private FlutterRouteController(String url, Map params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Map getParams() {
        return params;
    }

    public static class Builder {
        private String url = "/";
        private Map params = new HashMap();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(Map params) {
            this.params = params;
            return this;
        }

        public FlutterRouteController build() {
            return new FlutterRouteController(url, params);
        }
    }
}
