package com.jd.sec;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's logo (eid): an id made once for this install and kept in the app's preferences.
 * init() makes it at once, initInBackground() on a worker thread; getLogo() is "" until then.
 */
public class LogoManager {
    private static final String PREFS = "jd_sec_logo";
    private static final String KEY_LOGO = "logo";
    private static volatile LogoManager instance;

    private final Context context;
    private volatile String logo;

    /** The server region that the logo is registered with. */
    public enum ServerLocation {
        CHA
    }

    /** Environment that the host hands in through InitParams. */
    public interface IEnv {
    }

    private LogoManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LogoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LogoManager.class) {
                if (instance == null) {
                    instance = new LogoManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        if (!TextUtils.isEmpty(logo)) return;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_LOGO, "");
        if (TextUtils.isEmpty(stored)) {
            stored = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_LOGO, stored).apply();
        }
        logo = stored;
    }

    public void initInBackground(ServerLocation serverLocation) {
        new Thread(this::init, "LogoManager").start();
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }
}
