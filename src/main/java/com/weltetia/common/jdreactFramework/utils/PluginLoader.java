package com.weltetia.common.jdreactFramework.utils;

import android.app.Application;
import android.content.Context;

import com.jd.push.PluginInfo;
import com.meltatix.application.ApplicationHolder;

import java.io.File;
import java.io.IOException;

/**
 * Finds the React Native plug-ins: those shipped in the assets under jdreact/&lt;pluginID&gt; and
 * those installed in the app's files under jdreact/&lt;pluginID&gt;.
 */
public final class PluginLoader {

    private static final String PLUGIN_DIR = "jdreact";

    private PluginLoader() {
    }

    /** The plug-in shipped in the assets, its folder relative to the assets root; null when absent. */
    public static PluginInfo getAssetsPluginInfo(Context context, String pluginID) {
        String dir = PLUGIN_DIR + File.separator + pluginID;
        try {
            String[] files = context.getAssets().list(dir);
            return files == null || files.length == 0 ? null : new PluginInfo(dir);
        } catch (IOException e) {
            return null;
        }
    }

    /** The plug-in installed in the app's files; null when it is not installed. */
    public static PluginInfo getPluginInfo(String pluginID) {
        Application app = ApplicationHolder.getApplication();
        if (app == null) {
            return null;
        }
        File dir = new File(new File(app.getFilesDir(), PLUGIN_DIR), pluginID);
        return dir.isDirectory() ? new PluginInfo(dir.getPath()) : null;
    }
}
