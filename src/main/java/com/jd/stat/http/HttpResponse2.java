package com.jd.stat.http;

/**
 * HTTP 返回对象: the body that the host's client (ResponseListener) read for an HttpRequest2.
 */
public class HttpResponse2 {
    private String body = "";

    public HttpResponse2() {}

    public HttpResponse2(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
