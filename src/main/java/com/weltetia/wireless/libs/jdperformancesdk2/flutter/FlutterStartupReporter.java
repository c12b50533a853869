/*
 * Process-wide singleton that forwards Flutter startup data to the configured Sentry strategy at
 * most once.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.flutter;

import com.jd.sentry.Sentry;
import com.jd.sentry.util.Log;

import org.json.JSONObject;

public class FlutterStartupReporter {

    private volatile boolean reported = false;
    private static FlutterStartupReporter instance;

    public static synchronized FlutterStartupReporter getInstance() {
        if (instance == null) {
            instance = new FlutterStartupReporter();
        }
        return instance;
    }

    public void reportStartup(JSONObject jsonObject) {
        try {
            // The flag is set before the enable check, so only the first call is ever considered;
            // later calls return even if the first was skipped because the feature was disabled.
            if(reported){
                return;
            }
            reported = true;
            if (!Sentry.getSentryConfig().isEnableFlutterStartup()) {
                Log.d("report flutter startup time data not enabled");
                return;
            }
            Log.d("upload flutter Startup data >>> " + jsonObject);
            Sentry.getSentryConfig().getFlutterStartUpStrategy().report(jsonObject);
        } catch (Throwable e) {
            Log.e(e);
        }
    }
}
