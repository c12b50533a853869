package com.jd.jmworkstation.helper;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obdanor.process.ProcessLauncher;

/**
 * Opens a plugin by its code for the older workbench's cards (absent from the tree, written with the
 * call they make): through the app's own plugin start by code (ProcessLauncher.openPlugin, the main
 * process's openPluginByCode), the code as its serviceCode.
 */
public final class PluginLauncher {

    private PluginLauncher() {
    }

    public static void launchByCode(Activity activity, String code) {
        JSONObject data = new JSONObject();
        data.put("serviceCode", code);
        ProcessLauncher.openPlugin(data.toJSONString()).launch();
    }
}
