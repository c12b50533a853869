package com.jd.jmworkstation.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.activity.PluginWebviewActivity;
import com.jd.jmworkstation.data.entity.PluginDetail;
import com.jd.jmworkstation.data.entity.PluginItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import settings.store.SettingsStore;

/**
 * The older app's plugin launcher (absent from the tree, written with the calls of its screens):
 * a plugin opens in the plugin page (PluginWebviewActivity) with the extras that page reads: the
 * plugin (pi), whether it is an ISV test plugin, and for a plugin that signs in on its own
 * (nplogin_flag) its one-time token. The caller's extras and where it was opened from (from) go
 * along. It also keeps each account's plugin list (getPlugins/savePlugins, in the app's settings).
 */
public final class PluginUtil {

    private PluginUtil() {
    }

    /** Opens the plugin of the detail's id, with the other values of item. */
    public static void openPlugin(PluginDetail detail, PluginItem item, Bundle extras, int from) {
        PluginItem plugin;
        try {
            plugin = (PluginItem) item.clone();
        } catch (CloneNotSupportedException e) {
            plugin = item;
        }
        plugin.setId(detail.getPluginId());
        openPlugin(plugin, extras, from);
    }

    public static void openPlugin(PluginItem item, Bundle extras, int from) {
        Context context = App.getContext();
        Intent intent = new Intent(context, PluginWebviewActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("pi", item);
        intent.putExtra("isISVTest", item.isISVTestPlugin());
        intent.putExtra("no_login", item.isNplogin_flag());
        intent.putExtra("nptoken", item.getNp_login_token());
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The kept plugin list of the account (empty when none was kept). */
    public static ArrayList<PluginItem> getPlugins(String user) {
        String json = SettingsStore.INSTANCE.getString("plugins_" + user);
        ArrayList<PluginItem> plugins = json == null ? null
                : new Gson().<ArrayList<PluginItem>>fromJson(json, new TypeToken<ArrayList<PluginItem>>() {
                }.getType());
        return plugins != null ? plugins : new ArrayList<PluginItem>();
    }

    public static void savePlugins(String user, List<PluginItem> plugins) {
        SettingsStore.INSTANCE.putString("plugins_" + user, new Gson().toJson(plugins));
    }
}
