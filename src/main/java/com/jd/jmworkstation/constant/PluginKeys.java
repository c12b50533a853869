package com.jd.jmworkstation.constant;

/**
 * The older plugin screens' request names (absent from the tree, written with the name they send):
 * the request for a fresh plugin list, which JMService's PluginActions runs.
 */
public final class PluginKeys {
    public static final String ACTION_GET_PLUGIN_LIST = "com.jd.jmworkstation.ACTION_GET_PLUGIN_LIST";

    private PluginKeys() {
    }
}
