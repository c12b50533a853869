package com.selroza.tools;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The security SDK's small helpers: its kept settings, the envelope of what it sends, and the check
 * of a server's time stamp.
 */
public class CommonTools {

    private static final String PREFS = "jdjr_security_sdk";
    private static final long TWENTY_MINUTES_MS = 20 * 60 * 1000L;

    public static String getStringSharePreference(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    public static void setStringSharePreference(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The envelope of a request: its type and version ("0001" each when given empty), the time it
     * was made, and its content.
     */
    public static String generateHttpFixedData(String type, String version, String content) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type == null || type.isEmpty() ? "0001" : type);
            data.put("version", version == null || version.isEmpty() ? "0001" : version);
            data.put("time", System.currentTimeMillis());
            data.put("content", content);
        } catch (JSONException e) {
            return content;
        }
        return data.toString();
    }

    /**
     * Whether a server's time stamp (yyyyMMddHHmmssSSS) lies more than 20 minutes from the phone's
     * time, either way; one that does not parse counts as late.
     */
    public static boolean isOvertime20min(String serverTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
            format.setLenient(false);
            long server = format.parse(serverTime).getTime();
            return Math.abs(System.currentTimeMillis() - server) > TWENTY_MINUTES_MS;
        } catch (ParseException | RuntimeException e) {
            return true;
        }
    }
}
