package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * The fork's base of its request errors: a Volley error that also keeps the request's type, its
 * parameters (or the original data) and whether the answer was gzipped.
 */
public class VolleyError extends com.android.volley.VolleyError {
    public final NetworkResponse response;
    public final int requestType;
    public final String requestParam;
    public final boolean isGzipType;

    public VolleyError() {
        this(null, null, -1, null, false);
    }

    public VolleyError(Throwable throwable, NetworkResponse networkResponse, int requestType, String requestParam, boolean isGzipType) {
        super(throwable);
        this.response = networkResponse;
        this.requestType = requestType;
        this.requestParam = requestParam;
        this.isGzipType = isGzipType;
    }
}
