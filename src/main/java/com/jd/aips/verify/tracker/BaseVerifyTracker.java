package com.jd.aips.verify.tracker;

import android.content.Context;
import android.os.Bundle;

import com.jd.aips.tools.log.Logger;
import com.jd.aips.verify.SdkVerifySession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A check's events: each names its page code, the module and its version, the check's business
 * and token and the time; it goes to the SDK's log and to the host's tracker callback (as strings).
 */
public abstract class BaseVerifyTracker<S extends SdkVerifySession<?, ?, ?>> {
    protected final S session;
    private final String moduleName;
    private final String moduleVersion;
    private final TrackerCallback callback;

    protected BaseVerifyTracker(Context context, String moduleName, String moduleVersion, S session, TrackerCallback callback) {
        this.session = session;
        this.moduleName = moduleName;
        this.moduleVersion = moduleVersion;
        this.callback = callback;
    }

    protected abstract String getDefaultPCode();

    protected JSONObject buildTrackData(String pCode) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("pCode", pCode);
        data.put("module", moduleName);
        data.put(VerifyTracker.KEY_APP_VER_NAME, moduleVersion);
        data.put(VerifyTracker.KEY_BUSINESS_ID, session.verifyParams.getBusinessId());
        data.put(VerifyTracker.KEY_TOKEN, session.verifyParams.getVerifyToken());
        data.put(VerifyTracker.KEY_TIMESTAMP, System.currentTimeMillis());
        return data;
    }

    protected void track(String event, JSONObject data) {
        Logger.d("track %s %s", event, data);
        if (callback == null) {
            return;
        }
        Bundle params = new Bundle();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.putString(key, data.optString(key));
        }
        callback.logEvent(event, params);
    }

    private void trackDefault(String event) {
        try {
            track(event, buildTrackData(getDefaultPCode()));
        } catch (JSONException e) {
        }
    }

    public void trackEnter() {
        trackDefault(VerifyTracker.EVENT_ENTER);
    }

    public void trackConfigurationChanged() {
        trackDefault(VerifyTracker.EVENT_CONFIGURATION_CHANGED);
    }

    public void trackLoadSoFail() {
        trackDefault(VerifyTracker.EVENT_LOAD_SO_FAIL);
    }

    public void trackLoadModelFail() {
        trackDefault(VerifyTracker.EVENT_LOAD_MODEL_FAIL);
    }

    public void trackLoadModelSuccess(String modelPath) {
        try {
            JSONObject data = buildTrackData(getDefaultPCode());
            data.put("modelPath", modelPath);
            track(VerifyTracker.EVENT_LOAD_MODEL_SUCCESS, data);
        } catch (JSONException e) {
        }
    }

    public void trackRequestPermission() {
        trackDefault(VerifyTracker.EVENT_CHECK_CAMERA);
    }

    public void trackRequestPermissionSuccess() {
        trackDefault(VerifyTracker.EVENT_AUTHORITY);
    }

    public void trackRequestPermissionFailed() {
        trackDefault(VerifyTracker.EVENT_NO_AUTHORITY);
    }

    public void trackUserCancel() {
        trackDefault(VerifyTracker.EVENT_EXIT);
    }

    public void trackTryAgain() {
        trackDefault("try_again");
    }
}
