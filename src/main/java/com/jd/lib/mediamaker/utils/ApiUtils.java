/*
 * Sends a JSON request through RequestHelper2 and reports the outcome to a MusicApiCallback. A
 * non-empty response body goes to onSuccess, while an empty body or a request error goes to
 * onError as a message string. Logging happens only when LogUtils2.debugEnabled is set.
 */
package com.jd.lib.mediamaker.utils;

import android.text.TextUtils;

import org.json.JSONObject;

import album.logging.AppRuntime;
import music2.MusicApiCallback;
import request.RequestHelper2;

public class ApiUtils {
    /**
     * Uses false for needCompleteURL, so relativeURI is passed on unchanged.
     */
    public static void startRequest(String relativeURI, JSONObject jsonObject, final MusicApiCallback callback) {
        startRequest(relativeURI, jsonObject, false, callback);
    }

    public static void startRequest(String relativeURI, JSONObject jsonObject, boolean needCompleteURL, final MusicApiCallback callback) {
        RequestHelper2.request(relativeURI, needCompleteURL, jsonObject, new RequestHelper2.Callback2() {

            @Override
            public void onSuccess(RequestHelper2.Response2 response) {
                if (LogUtils2.debugEnabled) {
                    LogUtils2.logTagged("ApiUtils", "startRequest onEnd : " + response.getValue());
                }
                // A null callback means the response is only logged.
                if (callback != null) {
                    String result = response.getValue();
                    // A null or empty body is reported through onError with the pick_a_photo
                    // string, but only when AppRuntime has an application; without one the
                    // callback receives nothing at all.
                    if (!TextUtils.isEmpty(result)) {
                        callback.onSuccess(result);
                    } else if (AppRuntime.getApplication4() != null) {
                        callback.onError(AppRuntime.getApplication4().getString(R.string.pick_a_photo));
                    }
                }
            }

            @Override
            public void onError(RequestHelper2.RequestError error) {
                if (LogUtils2.debugEnabled) {
                    LogUtils2.logTagged("ApiUtils", "startRequest onError : " + error.toString());
                }
                if (callback != null) {
                    // The error's toString() is both the log text and the message handed to the
                    // caller.
                    callback.onError(error.toString());
                }
            }
        });
    }
}
