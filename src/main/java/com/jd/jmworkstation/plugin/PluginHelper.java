package com.jd.jmworkstation.plugin;

import android.content.Context;
import android.os.Bundle;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.PluginInfo;
import com.jd.jmworkstation.helper.PluginLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The older plugin screen's grid and plugin start (absent from the tree, written with the calls of
 * PluginActivity): the account's shown plugins, then the entry that opens the plugin settings (type
 * -1) and blanks (type -2) that fill the last row of four; a plugin opens by its code through the
 * app's own plugin start (PluginLauncher).
 */
public final class PluginHelper {
    private static final int COLUMNS = 4;

    private PluginHelper() {
    }

    /** The grid's entries: of the plugins known so far when cached, else of the kept ones read again. */
    public static List<PluginInfo> getPluginList(boolean cached) {
        List<PluginInfo> plugins = cached ? AuthorityManager.getInstance().getPlugins()
                : AuthorityManager.getInstance().initPlugins();
        List<PluginInfo> list = filterPlugins(plugins);
        PluginInfo setting = new PluginInfo();
        setting.setPluginType(-1);
        setting.setPluginName(App.getInstance().getString(R.string.plugin_plugin_setting));
        list.add(setting);
        while (list.size() % COLUMNS != 0) {
            PluginInfo blank = new PluginInfo();
            blank.setPluginType(-2);
            list.add(blank);
        }
        return list;
    }

    /** The shown ones of the plugins (those the account did not hide). */
    public static List<PluginInfo> filterPlugins(List<PluginInfo> plugins) {
        List<PluginInfo> list = new ArrayList<>();
        for (PluginInfo plugin : plugins) {
            if (!plugin.isNeedHidden()) {
                list.add(plugin);
            }
        }
        return list;
    }

    public static void openPlugin(Context context, PluginInfo info, String position, Bundle extras) {
        PluginLauncher.openPlugin(context, info, position, null);
    }

    /** The address that opens a plugin's page (an empty page when the answer has none). */
    public static String getOpenUrl(String url) {
        return url != null ? url : "about:blank";
    }
}
