package com.jd.xbridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import webview.bridge.BridgeHandler;
import webview.bridge.BridgeProxy;
import webview.bridge.ResultCallback;

/**
 * Stand-in for the X5 web bridge SDK's bridge object (com.jd.xbridge.XBridge), which no registry
 * serves: only the members the app's web view helpers call. It keeps the native plug-ins it is
 * given; there is no page engine behind it, so events toward the page are dropped and a page
 * plug-in call answers its callback with an error.
 */
public class XBridge implements BridgeProxy {
    private final List<BridgeHandler> plugins = new ArrayList<>();
    private final Map<String, BridgeHandler> namedPlugins = new LinkedHashMap<>();

    @Override
    public String getName() {
        return "XWebView";
    }

    public void addPlugin(BridgeHandler plugin) {
        if (plugin != null && !plugins.contains(plugin)) plugins.add(plugin);
    }

    public void registerPlugin(String pluginName, BridgeHandler plugin) {
        if (pluginName != null && plugin != null) namedPlugins.put(pluginName, plugin);
    }

    public void removePlugin(String pluginName) {
        namedPlugins.remove(pluginName);
    }

    public void sendEvent(String eventName, Object params) {
    }

    public void callPlugin(String pluginName, Object params, ResultCallback callback) {
        if (callback != null) callback.onError("no page to call " + pluginName);
    }
}
