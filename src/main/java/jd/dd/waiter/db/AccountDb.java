package jd.dd.waiter.db;

import android.content.Context;

import jd.dd.DDApp;
import jd.dd.waiter.AppPreference;

/**
 * The device's traffic record: the time and this process's received bytes, kept in the chat's
 * settings store when the device shuts down (BCShutdownWatcher).
 */
public final class AccountDb {

    private AccountDb() {
    }

    public static void saveTraffic(long time, long rxBytes) {
        Context context = DDApp.getApplication();
        if (context == null) { // the chat core is not started
            return;
        }
        AppPreference.putLong(context, "traffic.time", time);
        AppPreference.putLong(context, "traffic.rx", rxBytes);
    }
}
