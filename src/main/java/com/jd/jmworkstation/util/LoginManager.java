package com.jd.jmworkstation.util;

import com.jd.jmworkstation.data.entity.PluginItem;

import android.content.Context;

import com.obdanor.login.db.PinUserCache;

import java.util.List;

/**
 * The signed-in account's plugin lists as the older plugin test screen reads them (absent from the
 * tree, written with the members they read): the ISV test plugins of the account (null until a list
 * was handed in) and the signed-in account's pin (getCurrentUser, "" when none).
 */
public final class LoginManager {
    public static List<PluginItem> testPluginList;

    private LoginManager() {
    }

    public static String getCurrentUser(Context context) {
        String pin = PinUserCache.getInstance().getCurrentUserPin();
        return pin != null ? pin : "";
    }
}
