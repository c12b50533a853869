/*
 * Mutable holder for HTTP settings: headers, host, token, user agent, cookie, referer, connect and
 * read timeouts in milliseconds, and an enabled flag that starts false. Each setter stores its
 * argument as given, with no checks.
 */
package com.weltetia.jdma.request;

import java.util.HashMap;

public final class HttpConfig {
    private HashMap<String, String> headers;
    private String host;
    private String token;
    private String userAgent;
    private String cookie;
    private String referer;
    private int timeout = 5000; // 请求超时时间，默认5s
    private int readTimeout = 9000; // 读取数据超时时间，默认9s
    private boolean enabled = false;

    /**
     * Returns the same cookie field as getCookie.
     */
    public String getCookieValue() {
        return cookie;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * Stores the caller's map reference, not a copy, so later changes to that map show through
     * getHeaders.
     */
    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Any int is accepted, including 0 or negative values; the default stays 5000 until this is
     * called.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
