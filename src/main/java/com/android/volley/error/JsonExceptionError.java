/*
 * Carries a JSON failure as a VolleyError, with one extra flag, isParseError, that is set only by
 * the full constructor and read through its getter.
 */
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * Error indicating that there was an unexpected exception for JSON error.
 */
public class JsonExceptionError extends VolleyError {
    private  boolean isParseError = false;
    
    public boolean isParseError() {
        return isParseError;
    }

    public JsonExceptionError(String originData, Throwable throwable,boolean isGzipType) {
        // Supplies no response, a requestType of -1 and isParseError false.
        this(originData,throwable,null,-1,isGzipType,false);
    }

    public JsonExceptionError(String originData, Throwable throwable, NetworkResponse networkResponse, int requestType, boolean isGzipType,boolean isParseError) {
        super(throwable,networkResponse,requestType,originData,isGzipType);
        this.isParseError = isParseError;
    }
}
