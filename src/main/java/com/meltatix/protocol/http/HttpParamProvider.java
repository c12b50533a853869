/*
 * Supplies a request URL for each command number and the cookie jar for HTTP calls.
 */
package com.meltatix.protocol.http;

import com.meltatix.protocol.Timestamped;

import okhttp3.CookieJar;

public interface HttpParamProvider extends Timestamped {
    String buildUrl(int cmd);
    public CookieJar getCookieJar();
}
