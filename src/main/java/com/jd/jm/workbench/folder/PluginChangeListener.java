package com.jd.jm.workbench.folder;

import com.jd.jm.workbench.data.bean.PluginListResp;

/**
 * What the plugin card hears from its grid and folder popup (absent from the tree, written from
 * its callers): a plugin removed or added, a folder's content, the order or a folder's name changed.
 */
public interface PluginChangeListener {

    void onPluginDelete(PluginListResp.Plugin plugin, int position);

    void onFolderChanged();

    void onPluginAdded(String pluginId, String pkey);

    void onOrderChanged();

    void onFolderRenamed(String type);
}
