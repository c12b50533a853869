/*
 * Holds one outgoing call for the HTTP helper: a function name, a small mutable parameter map and
 * a callback that receives either a response or an error. SecurityHttpClient fills it with
 * putParam and setCallback, then passes it to the helper, which reads the three parts through the
 * getters.
 */
package com.jd.stat.http;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP 请求对象
 */
public class HttpRequest2 {
    private String functionName = "";
    private final Map<String, Object> params = new HashMap<>(2);
    private ResponseCallback callback;

    public HttpRequest2() {}

    /**
     * 回调接口：ResponseCallback
     */
    public interface ResponseCallback {
        /**
         * 返回数据时的回调
         */
        void onResponse(HttpResponse2 response);

        /**
         * 错误时的回调
         */
        void onError(HttpError2 error);
    }

    /**
     * 设置属性
     */
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it show up in this request.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }
    public void clearParams() {
        params.clear();
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    public String getFunctionName() {
        return functionName;
    }
}
