package com.jd.jmworkstation.helper;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.entity.PluginInfo;
import com.obdanor.process.ProcessLauncher;

/**
 * Opens a plugin by its code for the older workbench's cards (the ad card, the plugin card) (absent from the tree, written with the
 * call they make): through the app's own plugin start by code (ProcessLauncher.openPlugin, the main
 * process's openPluginByCode), the code as its serviceCode.
 */
public final class PluginLauncher {

    private PluginLauncher() {
    }

    /** A plugin of the older workbench's plugin card, by its code. */
    public static void openPlugin(Context context, PluginInfo item, String position, String extra) {
        launchByCode(context instanceof Activity ? (Activity) context : null, item.getPluginCode());
    }

    /** A promoted plugin of the card, opened as the others (by its code). */
    public static void openPromotion(Activity activity, PluginInfo item, String position, String extra) {
        launchByCode(activity, item.getPluginCode());
    }

    public static void launchByCode(Activity activity, String code) {
        JSONObject data = new JSONObject();
        data.put("serviceCode", code);
        ProcessLauncher.openPlugin(data.toJSONString()).launch();
    }
}
