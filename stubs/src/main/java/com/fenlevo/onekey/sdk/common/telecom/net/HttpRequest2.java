package com.fenlevo.onekey.sdk.common.telecom.net;

import android.content.Context;

/**
 * Stand-in for the carrier one-key sign-in SDK's telecom gateway request (not served): its address,
 * form, timeout and listener, which HttpClient2 answers.
 */
public class HttpRequest2 {
    final Context context;
    final String url;
    final String params;
    int timeout;
    ResultListener resultListener;

    public HttpRequest2(Context context, String url, String params) {
        this.context = context;
        this.url = url;
        this.params = params;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
