/*
 * Wraps a throwable and response in a VolleyError, handing originData to the superclass after
 * requestType.
 */
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class IpError extends VolleyError{

    public IpError(String originData, Throwable throwable, NetworkResponse networkResponse, int requestType, boolean isGzipType) {
        super(throwable,networkResponse,requestType,originData,isGzipType);
    }
}
