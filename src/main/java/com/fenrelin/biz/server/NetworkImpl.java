/*
 * Sends JSON POST requests through JDCNHttpClient and reports the outcome to a
 * NetworkInnerListener. A JSONObject is serialized to text, checked, and passed to httpPost, which
 * builds the request. Bad input fails at once through onFailInCurrentThread with code 902,
 * transport errors arrive through onFailInNetThread with the client's code, and a response body
 * goes to onSuccess.
 */
package com.fenrelin.biz.server;

import com.selroza.risk.jdcn.common.network.httpclient.INetworkCallback;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpCaller;
import com.selroza.risk.jdcn.common.network.httpclient.JDCNHttpClient;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import org.json.JSONObject;

public class NetworkImpl {

    /**
     * Shared instance; the class has no instance fields, so one object can serve every call.
     */
    private static NetworkImpl instance = new NetworkImpl();

    private static int FAIL_NULL_RESULT = 901;
    private static int FAIL_ERROR_PARAM = 902;
    public static int FAIL_HTTP_EXCEPTION = 911;
    public static final String TAG = "NetworkImpl";

    public static NetworkImpl getInstance() {
        return instance;
    }

    public NetworkImpl() {

    }


    /**
     * Builds a POST that carries the body as UTF-8 JSON with keep-alive and one retry, then hands
     * it to the client, which reports back through call.
     */
    public static void httpPost(final String url, String postContent, int connectionTimeout,
                                int readTimeOut, int writeTimeOut, INetworkCallback call) {
        JDCNHttpCaller.NetworkRequest request = new JDCNHttpCaller.NetworkRequest.Builder()
                // 设置连接超时时间
                .setConnectionTimeout(connectionTimeout)
                //设置读取超时时间
                .setReadTimeout(readTimeOut)
                //设置写入超时时间
                .setWriteTimeout(writeTimeOut)
                // 设置Header参数
                .addHeader("Connection", "Keep-Alive").addHeader("Accept", "application/json")
                // 设置请求内容contentType
                .addHeader("Content-type", "application/json;charset=utf-8")
                // 设置是否为Post请求
                .setIsPost()
                //设置重连次数
                .setRetryCount(1)
                //设置请求数据
                .setPostContent(postContent)
                //设置请求URL
                .setUrl(url).build();
        //选择对应的网络框架
        JDCNHttpClient.getNetworkClient(17).startRequest(request, call);
    }


    /**
     * A null object fails with 902 before any request is made; otherwise the default timeouts of
     * 30000 apply.
     */
    public void startHttpPostUsingJsonObject(JSONObject jsonObj, final String url,
                                             final NetworkInnerListener callback) {
        //jsonobj的有效性
        if (jsonObj == null) {
            callback.onFailInCurrentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
            return;
        }

        String jsonString = jsonObj.toString();

        startHttpPostUsingJsonString(jsonString, url, callback);
    }


    public void startHttpPostUsingJsonString(final String jsonString, final String url,
                                             final int connectionTimeOut, final int readTimeOut, final NetworkInnerListener callback) {
        // Without a listener there is nowhere to report, so the request is skipped silently.
        if (callback == null) {
            return;
        }


        // A null or empty url, like an empty body below, fails synchronously with FAIL_ERROR_PARAM
        // before any network work starts.
        if (url == null || url.length() < 1) {
            callback.onFailInCurrentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
            return;
        }


        if (jsonString == null || jsonString.length() < 1) {
            callback.onFailInCurrentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
            return;
        }

        INetworkCallback call = new INetworkCallback() {
            @Override
            public void networkError(int type, int code, String msg) {
                callback.onFailInNetThread(code, msg);
            }

            @Override
            public void networkResponse(int type, Object request) {
                // The response object is cast to String, so the client must deliver the body as
                // text; it is logged with the url before onSuccess is called.
                String jsonResult = (String) request;
                JDCNLogUtils.d(TAG, "request_url:" + url + " ,-----response:" + jsonResult);
                callback.onSuccess(jsonResult);
            }
        };


        httpPost(url, jsonString, connectionTimeOut, readTimeOut, readTimeOut, call);
    }


    public void startHttpPostUsingJsonString(final String jsonString, final String url, final NetworkInnerListener callback) {
        // Sets both the connection and read timeouts to 30000, in whatever units the client uses.
        startHttpPostUsingJsonString(jsonString, url, 30000, 30000, callback);
    }

}
