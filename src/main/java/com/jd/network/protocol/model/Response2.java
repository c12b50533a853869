/*
 * Mutable holder for one response: outcome, status, headers, body and request.
 */
package com.jd.network.protocol.model;

import java.util.Map;

public class Response2 {

    public boolean success;
    public int statusCode;
    public Map<String,String> headers;
    public Object body;
    public Request request;
}
