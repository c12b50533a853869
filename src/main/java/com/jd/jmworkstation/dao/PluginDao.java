package com.jd.jmworkstation.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jmworkstation.data.entity.PluginInfo;

import java.util.ArrayList;
import java.util.List;

import settings.store.SettingsStore;

/**
 * Each account's plugins in the order the account sorted them (absent from the tree, written with
 * the calls of the older plugin screens): kept in the app's settings; the grid's own entries (the
 * settings entry and blanks, plugin type below 0) are not kept.
 */
public final class PluginDao {
    private static final PluginDao INSTANCE = new PluginDao();

    private PluginDao() {
    }

    public static PluginDao getInstance() {
        return INSTANCE;
    }

    public void savePlugins(String user, List<PluginInfo> plugins) {
        List<PluginInfo> kept = new ArrayList<>();
        for (PluginInfo plugin : plugins) {
            if (plugin.getPluginType() >= 0) {
                kept.add(plugin);
            }
        }
        SettingsStore.INSTANCE.putString("np_plugins_" + user, new Gson().toJson(kept));
    }

    /** The kept plugins of the account (empty when none were kept). */
    public List<PluginInfo> getPlugins(String user) {
        String json = SettingsStore.INSTANCE.getString("np_plugins_" + user);
        List<PluginInfo> plugins = json == null ? null
                : new Gson().<List<PluginInfo>>fromJson(json, new TypeToken<List<PluginInfo>>() {
                }.getType());
        return plugins != null ? plugins : new ArrayList<PluginInfo>();
    }
}
