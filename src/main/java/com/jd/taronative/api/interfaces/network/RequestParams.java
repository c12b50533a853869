package com.jd.taronative.api.interfaces.network;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A template's request as its network bridge reads it from the template's JSON (url, method, functionId); the
 * page's activity is attached afterwards and is not part of the JSON.
 */
public class RequestParams {
    private String url;
    private String method;
    private String functionId;
    private transient WeakReference<Activity> activity;

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setActivity(WeakReference<Activity> activity) {
        this.activity = activity;
    }
}
