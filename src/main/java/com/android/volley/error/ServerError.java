package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * Indicates that the server answered with an error status.
 */
public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response, String originData, boolean isGzip) {
        super(null, response, -1, originData, isGzip);
    }

    public ServerError() {
    }
}
