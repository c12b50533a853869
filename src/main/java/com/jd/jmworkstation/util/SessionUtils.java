package com.jd.jmworkstation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.jmworkstation.App;
import com.obdanor.process.PinProvider;
import com.obdanor.process.cookie.CookieManagerImpl;

import java.util.UUID;

/**
 * The plugin pages' session values (absent from the tree, written with the members they call): the
 * version of the parameters a plugin page gets, and this installation's assistant id, made once
 * and kept.
 */
public final class SessionUtils {
    public static final String VERSION = "1.0";

    private static final String PREFS = "plugin_session";
    private static final String KEY_ASSISTANT_UUID = "assistant_uuid";

    private SessionUtils() {
    }

    public static synchronized String getAssistantUuid() {
        SharedPreferences prefs = App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_ASSISTANT_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ASSISTANT_UUID, uuid).apply();
        }
        return uuid;
    }

    /** Whether the web session holds the signed-in account's cookies (the web pages on jd.com need them). */
    public static boolean isLoggedIn(Context context) {
        return CookieManagerImpl.getInstance().isCookieValid(PinProvider.getCurrentPin());
    }
}
