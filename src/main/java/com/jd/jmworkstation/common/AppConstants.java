package com.jd.jmworkstation.common;

/**
 * The older plugin screens' action and extra names (absent from the tree, written with the names
 * they use): the actions a screen hands to the app (App.dispatch) and the extras of a plugin.
 */
public final class AppConstants {

    /** A plugin's authorisation was confirmed on its introduction page (extra "pluginInfo"). */
    public static final String ACTION_PLUGIN_AUTHORIZED = "com.jd.jmworkstation.action.PLUGIN_AUTHORIZED";
    /** Authorise the plugin of the extras KEY_PLUGIN_CATEGORY / KEY_PLUGIN_ITEM. */
    public static final String ACTION_AUTHORIZE_PLUGIN = "com.jd.jmworkstation.action.AUTHORIZE_PLUGIN";

    /** A plugin page was opened (extras EXTRA_PLUGIN_ID, EXTRA_PLUGIN_TYPE, EXTRA_ACCOUNT_NAME, EXTRA_ACCOUNT_ID). */
    public static final String ACTION_PLUGIN_CLICK = "com.jd.jmworkstation.action.PLUGIN_CLICK";
    public static final String EXTRA_PLUGIN_ID = "plugin_id";
    public static final String EXTRA_PLUGIN_TYPE = "plugin_type";
    public static final String EXTRA_ACCOUNT_NAME = "account_name";
    public static final String EXTRA_ACCOUNT_ID = "account_id";

    public static final String KEY_PLUGIN_ITEM = "plugin_item";
    public static final String KEY_PLUGIN_CATEGORY = "plugin_category";

    private AppConstants() {
    }
}
