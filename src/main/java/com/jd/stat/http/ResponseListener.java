/*
 * Callback given an HttpRequest2 response, with an isEnable check.
 */
package com.jd.stat.http;

public interface ResponseListener {

    public boolean isEnable();

    public void onResponse(HttpRequest2 response);
}
