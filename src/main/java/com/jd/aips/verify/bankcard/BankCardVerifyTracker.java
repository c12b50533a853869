package com.jd.aips.verify.bankcard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.aips.camera.config.creator.CameraManagerCreator;
import com.jd.aips.verify.tracker.BaseVerifyTracker;
import com.jd.aips.verify.tracker.TrackerCallback;
import com.jd.aips.verify.tracker.VerifyTracker;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the bank card scan's events to the caller's tracker. */
public class BankCardVerifyTracker extends BaseVerifyTracker<BankCardVerifySession> {

    public BankCardVerifyTracker(@NonNull Context context, @NonNull BankCardVerifySession session,
                                 @Nullable TrackerCallback callback) {
        super(context, "jdcnBankcard", "1.2.1", session, callback);
    }

    @Override
    protected String getDefaultPCode() {
        return "bankcard";
    }

    private void trackEvent(String event, Integer code) {
        try {
            JSONObject data = buildTrackData(getDefaultPCode());
            if (code != null) {
                data.put(VerifyTracker.KEY_CODE, code);
            }
            track(event, data);
        } catch (JSONException e) {
        }
    }

    public void trackDetectSuccess() {
        trackEvent(VerifyTracker.EVENT_PASS, null);
    }

    public void trackDetectTimeout() {
        trackEvent(VerifyTracker.EVENT_TIMEOUT, null);
    }

    public void trackOcrSuccess() {
        trackEvent(VerifyTracker.EVENT_REQUEST_END, 0);
    }

    public void trackOcrFailed(int code) {
        trackEvent(VerifyTracker.EVENT_REQUEST_FAIL, code);
    }

    public void trackFlashOn() {
        trackEvent(VerifyTracker.EVENT_FLASH_ON, null);
    }

    public void trackCameraCreate(CameraManagerCreator creator) {
        try {
            JSONObject data = buildTrackData(getDefaultPCode());
            data.put("creator", creator.getClass().getSimpleName());
            track(VerifyTracker.EVENT_CAMERA_CREATE, data);
        } catch (JSONException e) {
        }
    }

    public void trackCameraOpen(int cameraFace, String cameraId) {
        try {
            JSONObject data = buildTrackData(getDefaultPCode());
            data.put("face", cameraFace);
            data.put("cameraId", cameraId);
            track(VerifyTracker.EVENT_CAMERA_OPEN, data);
        } catch (JSONException e) {
        }
    }

    public void trackCameraClose() {
        trackEvent(VerifyTracker.EVENT_CAMERA_CLOSE, null);
    }

    public void trackCameraFail(Throwable throwable) {
        try {
            JSONObject data = buildTrackData(getDefaultPCode());
            data.put("msg", String.valueOf(throwable));
            track(VerifyTracker.EVENT_CAMERA_FAIL, data);
        } catch (JSONException e) {
        }
    }

    public void trackCameraStartPreview(int width, int height) {
        try {
            JSONObject data = buildTrackData(getDefaultPCode());
            data.put("size", width + "x" + height);
            track(VerifyTracker.EVENT_CAMERA_START_PREVIEW, data);
        } catch (JSONException e) {
        }
    }

    public void trackCameraStopPreview() {
        trackEvent(VerifyTracker.EVENT_CAMERA_STOP_PREVIEW, null);
    }

    public void trackDetectFailure() {
        trackEvent(VerifyTracker.EVENT_REJECT, null);
    }

    public void trackInputManual() {
        trackEvent(VerifyTracker.EVENT_EXIT_BUTTON, null);
    }
}
