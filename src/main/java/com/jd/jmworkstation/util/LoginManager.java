package com.jd.jmworkstation.util;

import com.jd.jmworkstation.data.entity.PluginItem;

import java.util.List;

/**
 * The signed-in account's plugin lists as the older plugin test screen reads them (absent from the
 * tree, written with the member it reads): the ISV test plugins of the account (null until a list
 * was handed in).
 */
public final class LoginManager {
    public static List<PluginItem> testPluginList;

    private LoginManager() {
    }
}
