/*
 * Defines HTTPS failure errors as a base type with two nested subtypes, HttpsIPError and
 * HttpsDomainError. Each passes its throwable, response, request type and request parameter
 * straight to the VolleyError constructor, so callers can tell the cases apart by type alone.
 */
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * http : Ip直连的异常
 *        dns转换之后的异常
 */
public class HttpsError extends VolleyError {

    public HttpsError(Throwable throwable,NetworkResponse networkResponse, int requestType, String requestParam, boolean isGzipType) {
        super(throwable,networkResponse,requestType,requestParam,isGzipType);
    }

    /**
     * Always passes false for isGzipType, since its only constructor has no way to set it.
     */
    public static class HttpsIPError extends HttpsError {

        public HttpsIPError(Throwable throwable,NetworkResponse networkResponse, int requestType, String requestParam) {
            super(throwable,networkResponse,requestType,requestParam,false);
        }
    }

    public static class HttpsDomainError extends HttpsError{
        public HttpsDomainError(Throwable throwable,NetworkResponse networkResponse, int requestType, String requestParam) {
            // Delegates to the five-argument constructor with isGzipType set to false.
            this(throwable,networkResponse,requestType,requestParam,false);
        }

        public HttpsDomainError(Throwable throwable,NetworkResponse networkResponse, int requestType, String requestParam, boolean isGzipType) {
            super(throwable,networkResponse, requestType, requestParam, isGzipType);
        }
    }
}
