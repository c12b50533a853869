package com.obdanor.process.bean;

/**
 * A login address from the server: opening url logs the web page in; expires is the server time
 * (milliseconds) after which it no longer works.
 */
public class AuthInfo {

    private String url;
    private long expires;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }
}
