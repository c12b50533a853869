package com.jm.dd.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * The chat status the user chose last when a chat opened while the account was not signed in to
 * the chat (DDHelper's status dialog): kept with the day it was chosen, and taken again without
 * asking on the same day. A chat opened from another page that names its entry signs in online at
 * once; only the app's own ways into a chat (no entry) ask.
 */
public final class LoginStatusHelper {

    private static final String PREFS = "dd_login_status";
    private static final String KEY_SELECTION = "last_selection";
    private static final String KEY_DAY = "last_selection_day";

    private LoginStatusHelper() {
    }

    public static boolean isCheckUserSelection(String entry) {
        return TextUtils.isEmpty(entry);
    }

    public static void changeLastSelection(Context context, int status) {
        prefs(context).edit().putInt(KEY_SELECTION, status).putLong(KEY_DAY, today()).apply();
    }

    public static int getLastSelection(Context context) {
        return prefs(context).getInt(KEY_SELECTION, 0);
    }

    public static boolean isLastSelectionValid(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.contains(KEY_SELECTION) && prefs.getLong(KEY_DAY, -1) == today();
    }

    public static void clearUserSelection(Context context) {
        prefs(context).edit().remove(KEY_SELECTION).remove(KEY_DAY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static long today() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
