package com.jd.sdk.libbase.http.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * The answer to a request run by BaseRequest.call: a 2xx response, or the failure.
 */
public interface OkHttpCallback {

    void onFail(Exception e);

    void onSuccess(Response response) throws IOException;
}
