/*
 * Sends the startup report through the configured startup strategy at most once for the singleton,
 * then empties StepRecorder's method map.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.startup;

import com.jd.sentry.Sentry;
import com.jd.sentry.util.Log;

import org.json.JSONObject;

public class StartupUploader {
    private static StartupUploader instance;
    private boolean uploaded = false;

    public static synchronized StartupUploader getInstance() {
        if (instance == null) {
            instance = new StartupUploader();
        }
        return instance;
    }

    private JSONObject buildStartupData() {
        return new StartupInfo().buildJson();
    }

    public void upload() {
        try {
            // The flag is set before building and sending, so even a failure below counts as
            // uploaded and later calls return at once.
            if (this.uploaded) return;
            this.uploaded = true;

            JSONObject data = buildStartupData();
            Log.d("upload StartUp data >>> " + data);
            Sentry.getSentryConfig().getStartUpStratety().sendData(data);

            // Reached only if sendData returns without throwing; on a throw, the recorded methods
            // stay in the map.
            StepRecorder.getInstance().clear();
        } catch (Throwable t) {
            Log.e(t);
        }
    }


}
