// Stand-in for the payment SDK's event tracking (EllaRia, the "bury" SDK): no tracking server is
// in this build. Events, pages, clicks and logs of the payment part go to the Android log under the
// tag "EllaRia"; the session's values are kept in this process.
package com.branorio.bury;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EllaRia {
    private static final String TAG = "EllaRia";

    public static final class Builder {
        private String sdkBuildId;
        private String sdkName;
        private String sdkVersion;

        public Builder sdkBuildId(String sdkBuildId) {
            this.sdkBuildId = sdkBuildId;
            return this;
        }

        public Builder sdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public EllaRia build() {
            return new EllaRia(sdkName + " " + sdkVersion + " (" + sdkBuildId + ")");
        }
    }

    private static Context appContext;

    private final String sdk;
    private final Map<String, String> session = new LinkedHashMap<>();
    private String uuid = UUID.randomUUID().toString();

    private EllaRia(String sdk) {
        this.sdk = sdk;
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public String getUUID() {
        return uuid;
    }

    public synchronized void startSession(SessionPack sessionPack) {
        session.clear();
        uuid = UUID.randomUUID().toString();
        log(Log.INFO, "startSession", sessionPack);
    }

    public synchronized void updateSession(String key, String value) {
        session.put(key, value);
    }

    public synchronized void stopSession() {
        session.clear();
    }

    public void e(String key, Object... values) {
        log(Log.ERROR, key, values);
    }

    public void w(String key, Object... values) {
        log(Log.WARN, key, values);
    }

    public void i(String key, Object... values) {
        log(Log.INFO, key, values);
    }

    public void onEvent(String key, Object... values) {
        log(Log.INFO, "event " + key, values);
    }

    public void onClick(String key, Object... values) {
        log(Log.INFO, "click " + key, values);
    }

    public void onPage(String key, Object... values) {
        log(Log.INFO, "page " + key, values);
    }

    public void onMethodSuccess(String key, Object... values) {
        log(Log.INFO, "success " + key, values);
    }

    public void onMethodFail(String key, Object... values) {
        log(Log.WARN, "fail " + key, values);
    }

    public void onException(String key, Object... values) {
        log(Log.ERROR, "exception " + key, values);
    }

    private void log(int priority, String key, Object... values) {
        Log.println(priority, TAG, sdk + " " + key + " " + Arrays.deepToString(values));
    }
}
