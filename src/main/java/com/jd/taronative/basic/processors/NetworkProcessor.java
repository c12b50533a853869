/*
 * Connects bridge calls to the host's network layer, with execute dispatching on the action
 * string. For "request", the first argument is a JSONObject that Gson turns into RequestParams;
 * the activity reference is attached, and the params go to the configured INetWorkRequest.
 * Responses and errors are forwarded to the optional success and error bridge callbacks.
 * "getNetworkType" returns the configured object's value directly. Every other action returns
 * null, and so does "request", whose results arrive only through the callbacks.
 */
package com.jd.taronative.basic.processors;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jd.taronative.api.interfaces.IBasicConfig;
import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.api.interfaces.network.INetWorkRequest;
import com.jd.taronative.api.interfaces.network.RequestParams;
import com.jd.taronative.basic.utils.BasicUtils;
import com.jd.taronative.utils.DebugLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求处理器
 */
public class NetworkProcessor implements IBridgeProcessor {

    private static final String TAG = "TNNetworkProcessor";
    /**
     * Only transient fields are excluded, so RequestParams fields marked transient are never
     * filled from the incoming JSON. Because this replaces Gson's default exclusion, static fields
     * are no longer skipped.
     */
    private final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create();
    /**
     * May be null; each use below checks it and its network request before calling.
     */
    private final IBasicConfig config;

    public NetworkProcessor(IBasicConfig config) {
        this.config = config;
    }

    @Override
    public Object execute(WeakReference<Activity> activityWeakReference, String action, Object... args) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        switch (action) {
            case "request":
                // The first argument must be a JSONObject, or nothing happens and no callback
                // fires. The second and third arguments are used only if they implement
                // IBridgeCallback; otherwise that outcome is dropped.
                if (BasicUtils.isArrayNotEmpty(args) && args.length >= 1 && args[0] instanceof JSONObject) {
                    IBridgeCallback success = args.length >= 2 && args[1] instanceof IBridgeCallback ? (IBridgeCallback) args[1] : null;
                    IBridgeCallback error = args.length >= 3 && args[2] instanceof IBridgeCallback ? (IBridgeCallback) args[2] : null;
                    JSONObject json = (JSONObject) args[0];
                    try {
                        // Parsing goes through the JSON text. A malformed payload throws into the
                        // catch below and is reported with code -1000.
                        RequestParams requestParams = gson.fromJson(json.toString(), RequestParams.class);
                        if (requestParams != null) {
                            // The activity cannot come from JSON, so it is attached after parsing.
                            requestParams.setActivity(activityWeakReference);
                            // Without a configured network request the call ends silently, and
                            // neither callback is invoked.
                            if (config != null && config.getNetworkRequest() != null) {
                                config.getNetworkRequest().request(requestParams, new INetWorkRequest.ResponseCallBack() {
                                    @Override
                                    public void onSuccess(JSONObject json) {
                                        DebugLogger.trace(TAG, "onSuccess: " + json.toString());
                                        if (success != null) {
                                            success.call(json);
                                        }
                                    }

                                    @Override
                                    public void onError(INetWorkRequest.ErrorResponse errorResponse) {
                                        // The error is reshaped into {code, message, response} for
                                        // the script side. putOpt skips null values, so a null
                                        // errorMsg simply leaves out "message".
                                        DebugLogger.trace(TAG, "onError: ", errorResponse.toString());
                                        if (error != null) {
                                            JSONObject object = new JSONObject();
                                            try {
                                                object.putOpt("code", errorResponse.errorCode);
                                                object.putOpt("message", errorResponse.errorMsg);
                                                object.putOpt("response", errorResponse.response);
                                            } catch (JSONException ignored) {

                                            }
                                            error.call(object);
                                        }

                                    }

                                    /**
                                     * 以字符串形式回调响应
                                     */
                                    @Override
                                    public void onSuccessWithStr(String str) {
                                        DebugLogger.trace(TAG, " onSuccess use str:  " + str);
                                        if (success != null) {
                                            // String responses use the same success callback as
                                            // JSON ones, so the receiver may get either a
                                            // JSONObject or a String.
                                            success.call(str);
                                        }

                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // This catches failures from parsing and any exception thrown
                        // synchronously by request(). Both are reported with code -1000 and the
                        // exception message.
                        e.printStackTrace();
                        if (error != null) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("code", -1000);
                                object.put("message", e.getMessage());
                            } catch (JSONException ignored) {
                            }
                            error.call(object);
                        }
                    }
                }
                return null;
            case "getNetworkType":
                if (config != null && config.getNetworkRequest() != null) {
                    // Returned straight to the caller rather than through a callback.
                    return config.getNetworkRequest().getNetworkType();
                }
                return null;
        }
        return null;
    }
}
