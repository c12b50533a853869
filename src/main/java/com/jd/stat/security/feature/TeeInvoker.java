/*
 * Runs a request through the channel sender, keeps a JSON reply for a single later take, and
 * reports init failures, replies and errors as events. invoke checks that a sender exists, that
 * the feature is enabled and that init succeeded, then sends the request. The callback marks the
 * response and routes the bytes to handleResult or the error to reportError. handleResult parses
 * the reply, adds the touch state and stores JSON replies; takePendingResult removes the stored
 * reply and strips excluded keys. markUserTouched records a touch only after a response, and
 * reading the touch state clears it.
 */
package com.jd.stat.security.feature;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import callback.ResultCallback;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.JsonUtils2;
import com.jd.stat.security.ChannelSender;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityConfigManager;
import com.jd.stat.security.SecurityContext;
import com.jd.stat.security.jma.JmaReporter;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TEEF fetch tool
 */
public class TeeInvoker {
    /**
     * A new result overwrites one that has not been taken yet.
     */
    private static final AtomicReference<JSONObject> teeResult = new AtomicReference<>();
    /**
     * False while a request is in flight; touches are recorded only while it is true.
     */
    public static volatile boolean responded = false;
    private static volatile boolean userTouched = false;
    // takes and clears the stored result
    public static String takePendingResult() throws JSONException {
        // getAndSet(null) ensures each stored result is returned at most once.
        final JSONObject result = teeResult.getAndSet(null);
        if (result != null) {
            // Keys are removed from a copy, so the stored object, which was also passed to
            // reportEvent, is unchanged.
            JSONObject output = new JSONObject(result.toString());
            for (String key : SecurityConfig.getInstance().getTeeExcludedKeys()) {
                if (output.has(key)) output.remove(key);
            }
            return output.toString();
        } else return null;
    }
    static void reportError(int code, String message) {
        reportErrorEvent(code, message);
    }
    private static void reportMeta(String meta) {
        try {
            if (TextUtils.isEmpty(meta)) {
                JLogUtils.logTaggedMessage("JDMob.Security.TEEF", "empty meta.");
                return;
            }
            if (!meta.contains("|")) {
                JLogUtils.logTaggedMessageVerbose("JDMob.Security.TEEF", "meta error.");
                return;
            }
            // Meta must be "code|message". "a|b|c" gives three parts and "a|" gives one, because
            // split drops trailing empties; both are rejected.
            String[] info = meta.split("\\|");
            if (info.length != 2) {
                JLogUtils.logTaggedMessage("JDMob.Security.TEEF", "meta error.");
                return;
            }
            String code = info[0];
            String message = info[1];
            // Meta whose code equals this value, ignoring case, is not reported.
            if ("0xffff000a".equalsIgnoreCase(code)) return;
            reportEvent("Tee_Init", JsonUtils2.pairsToJson("code",code,"message", message));
        } catch (Throwable t2) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.TEEF", t2);
        }
    }

    /**
     * Wraps the result with device and OS fields; any failure is logged and not thrown.
     */
    private static void reportEvent(String eventId, Object result) {
        try {
            if (TextUtils.isEmpty(eventId)) return;
            JSONObject data = new JSONObject();
            data.put("eventid", eventId);
            data.put("result", result);
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("platform", Build.MODEL);
            data.put("brand", Build.BRAND);
            data.put("osversion", Build.VERSION.RELEASE);
            data.put("sdklevel", Build.VERSION.SDK_INT);
            JLogUtils.logTaggedArgs("JDMob.Security.TEEF", "report result:", data);
            JmaReporter.report(SecurityContext.context,data);
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.TEEF", t);
        }
    }

    /**
     * TEEF runner
     */
    public static void invoke(JSONObject appInfo) {
        ChannelSender sender = SecurityContext.getChannelSender();
        if (sender == null) return;
        if (!SecurityConfigManager.getInstance().isTeeEnabled()) {
            JLogUtils.logTaggedMessage("JDMob.Security.TEEF", "tee closed.");
            return;
        }
        if (!sender.isInitSuccess()) {
            JLogUtils.logTaggedMessage("JDMob.Security.TEEF", "init not success.");
            reportMeta(sender.getInitMeta());
            return;
        }
        JLogUtils.logTaggedMessage("JDMob.Security.TEEF", "start invoke!");
        // Reset before sending so touches during the request are ignored until the callback runs.
        responded = false; // start
        sender.invoke(new ResultCallback<byte[], Pair<Integer, String>>() {
            @Override
            public void onSuccess(byte[] rawData) {
                responded = true; // end
                handleResult(rawData);
            }

            @Override
            public void onFailure(Pair<Integer, String> error) {
                responded = true; // end
                reportError(error.first, error.second);
            }
        }, 0x30000, null);
    }
    public static void handleResult(byte[] rawData) {
        try {
            // A reply that is not JSON comes back as a plain string; it is reported but not
            // stored.
            Object item = parseResponse(rawData);
            if (item instanceof JSONObject) {
                storePending((JSONObject) item);
            }
            reportEvent("Tee_Invoke", item);
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.TEEF", t);
        }
    }

    private static Object parseResponse(byte[] rawData) throws Exception {
        String value;
        try {
            // Null data yields an empty JSONObject without the touch field, and it is still
            // stored.
            if (rawData == null) return new JSONObject();
            value = new String(rawData);
        } catch (Throwable t) {
            throw new Exception(t);
        }
        try {
            JSONObject ret = new JSONObject(value);
            // Reading the touch state clears the flag, so a touch is counted in one result only.
            ret.put("isUserTouched", getTouchState());
            return ret;
        } catch (Throwable t) {
            return value;
        }
    }

    private static void reportErrorEvent(int errorCode, String message) {
        try {
            reportEvent("Tee_Invoke", JsonUtils2.pairsToJson("errorCode", errorCode, "message", message));
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.TEEF", t);
        }
    }

    private static void storePending(JSONObject data) {
        teeResult.set(data);
    }

    // get user click info
    public static int getTouchState() {
        // Returns -1 when the check is disabled, and in that case the flag is not cleared.
        if (! SecurityConfig.getInstance().isTouchCheckEnabled()) return -1;
        return consumeUserTouched() ? 1:0;
    }
    // user click
    public static boolean consumeUserTouched() {
        // Returns the current flag and resets it to false.
        boolean touched = userTouched;
        userTouched = false;
        return touched;
    }
    // record user click
    public static void markUserTouched() {
        if (responded) userTouched = true;
    }
}
