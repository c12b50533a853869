/*
 * Mutable holder for one request's url, body, result code and message, plus a modify-time string;
 * fields stay null, or 0 for code, until their setters run.
 */
package com.weltetia.jdma.request;

/**
 * 请求信息
 */

public final class RequestInfo {

    private String url;
    private String body;
    private String message;
    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The reply's Last-Modified header: sent back as if-modified-since on the next request.
     */
    private String modifyTime;

    /**
     * Returns null until setModifyTime has been called.
     */
    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

}
