package com.jd.jmworkstation.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The older app's plugin states in memory (absent from the tree, written with the member its
 * screens call): what is known of each plugin, by plugin code, until it is cleared, e.g. once the
 * plugin was authorised and its state has to be read afresh.
 */
public final class PluginManager {

    private static final Map<String, Object> STATES = new ConcurrentHashMap<>();

    private PluginManager() {
    }

    /** Forgets what is kept of the plugin. */
    public static void clearPluginState(String pluginCode) {
        if (pluginCode != null) {
            STATES.remove(pluginCode);
        }
    }
}
