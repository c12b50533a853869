/*
 * Callbacks for a request's start, its response body text, or its failure.
 */
package com.jd.sdk.libbase.http.interceptor;

import okhttp3.Request;

public interface HttpMonitorListener {
    void onException(Request request, Exception e);

    void onRequestStart(Request request);

    void onResponseString(Request request, String str);

}
