package jd.dd.waiter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account that signed in last on this device, kept across runs: its pin and the aid that the
 * chat server gave it (sent again on the next sign-in, dropped when the server refuses it).
 */
public class AppMyAccount {
    private static final String PREFS = "dd_my_account";
    private static final String KEY_PIN = "pin";
    private static final String KEY_AID = "aid";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void put(Context context, UserInfo user) {
        if (context == null || user == null) {
            return;
        }
        prefs(context).edit().putString(KEY_PIN, user.pin).putString(KEY_AID, user.aid).apply();
    }

    public static String getPin(Context context) {
        return context == null ? null : prefs(context).getString(KEY_PIN, null);
    }

    public static String getAId(Context context) {
        return context == null ? null : prefs(context).getString(KEY_AID, null);
    }

    public static void setAId(Context context, String aid) {
        if (context != null) {
            prefs(context).edit().putString(KEY_AID, aid).apply();
        }
    }

    public static void clear(Context context) {
        if (context != null) {
            prefs(context).edit().clear().apply();
        }
    }

    /**
     * Forgets the aid and keeps the pin, so that the next sign-in offers the same account.
     */
    public static void clearWhitoutPin(Context context) {
        if (context != null) {
            prefs(context).edit().remove(KEY_AID).apply();
        }
    }
}
