/*
 * Base for the request classes: it keeps one request's parameters and posts a body to the joined
 * URL, while subclasses decide on retries and parse replies. Each subclass assigns params in its
 * constructor, and sendRequest reads params.
 */
package com.jd.security.jdguard.eva.net.module;

import androidx.annotation.NonNull;

import com.jd.security.jdguard.eva.net.common.NetUtil2;

public abstract class BaseRequest2 {

    protected RequestParams2 params;

    protected String requestBody;

    public String sendRequest(String body) throws Throwable {
        // Stored so that a later retry can resend the same body.
        this.requestBody = body;
        String rawPath = params.host.endsWith("/") ? params.host : (params.host + "/");
        String path = params.path.startsWith("/") ? params.path.substring(1) : params.path;
        String url = rawPath + path;
        return NetUtil2.post(url, body);
    }

    public RequestParams2 getParams() {
        return this.params;
    }

    /**
     * 判断是否需要重试
     */
    public abstract boolean shouldRetry(String respBody);

    /**
     * 准备重试
     */
    public abstract String prepareRetry() throws Throwable;

    /**
     * 解析响应数据
     */
    public abstract void handleResponse(@NonNull String responseBody);
}
