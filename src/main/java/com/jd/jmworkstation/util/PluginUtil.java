package com.jd.jmworkstation.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.activity.PluginWebviewActivity;
import com.jd.jmworkstation.data.entity.PluginDetail;
import com.jd.jmworkstation.data.entity.PluginItem;

/**
 * The older app's plugin launcher (absent from the tree, written with the calls of its screens):
 * a plugin opens in the plugin page (PluginWebviewActivity) with the extras that page reads: the
 * plugin (pi), whether it is an ISV test plugin, and for a plugin that signs in on its own
 * (nplogin_flag) its one-time token. The caller's extras and where it was opened from (from) go
 * along.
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
}
