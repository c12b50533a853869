package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

/**
 * A plugin named by its id, which the older plugin launcher opens (absent from the tree, written
 * with the members its callers use).
 */
public class PluginDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pluginId;

    public int getPluginId() {
        return pluginId;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }
}
