package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * Indicates that there was an http error
 */
public class ClientError extends ServerError {
    /**
     * Argument order differs from the superclass constructor: the gzip flag comes before the
     * original data here and after it in the super call.
     */
    public ClientError(NetworkResponse response,boolean isGzip,String originData) {
        super(response,originData,isGzip);
    }

    public ClientError(){}
}
