/*
 * Callback that receives a plugin and an int value from its caller.
 */
package com.jd.jm.workbench.folder;

import com.obdanor.entity.JmPlugin;

public interface PluginRemoveCallback {
    void onPluginAction(JmPlugin plugin, int val);
}
