/*
 * Performs blocking OkHttp GETs for the downloader, following redirects by hand and accepting only
 * 200 or 206. execute2 builds a client from the request's timeouts with automatic redirects and
 * connection retries turned off. It then calls doRequest for the first URL and for each Location
 * target, resending the same headers on every hop. The returned Response is open, and the caller
 * must read and close it; each rejected response is closed before a VAErrorException is thrown.
 */
package com.jd.lib.armakeup.utils.downloader;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadHttpClient {
    public static final String LOG_TAG = "d";
    public static final int READ_TIMEOUT_MS = 15000; //15秒
    public static final int CONNECT_TIMEOUT_MS = 10000; //10秒
    private static final int MAX_REDIRECTS = 5; // Prevent infinite loops
    private OkHttpClient client;

    public DownloadHttpClient() {
        super();
        final OkHttpClient.Builder builder = ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder());

        builder.connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
               .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
               .retryOnConnectionFailure(false);

        client = builder.build();
    }

    /**
     * Only String keys and values are copied, and headers must not be null. FORCE_NETWORK skips
     * any HTTP cache so the server always answers, and execute() blocks the calling thread.
     */
    private Response doRequest(String url, OkHttpClient client, Map<String, String> headers)
            throws Exception {
        Request.Builder builder = new Request.Builder().url(url);

        // 设置请求头
        for (Object key : headers.keySet()) {
            if (key instanceof String) {
                Object value = headers.get((String) key);
                if (value instanceof String) {
                    builder.addHeader((String) key, (String) value);
                }
            }
        }
        // 添加cache控制
        builder.cacheControl(CacheControl.FORCE_NETWORK);
        Request request = builder.build();
        return ShooterOkhttp3Instrumentation.newCall(client, request).execute();
    }

    /**
     * execute
     */
    public Response execute2(DownloadRequest2 request, Map<String, String> headers)
            throws Exception {

        int redirectCount = 0;
        final OkHttpClient.Builder builder = ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder());
        // Automatic redirects are off, so 3xx responses come back here and are counted against
        // MAX_REDIRECTS.
        final OkHttpClient client = builder
                .connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS)
                .followRedirects(false).followSslRedirects(false)
                .retryOnConnectionFailure(false)
                .build();
        Response okResponse = doRequest(request.getUrl(), client, headers);
        int code = okResponse.code();

        // Handle redirects
        while (code / 100 == 3 && redirectCount < MAX_REDIRECTS) {
            String location = okResponse.headers().get("Location");
            okResponse.close();
            // 校验跳转地址; a relative one is resolved against the current URL
            location = new URL(okResponse.request().url().url(), location).toString();

            okResponse = doRequest(location, client, headers);
            code = okResponse.code();
            redirectCount++;
        }

        // With MAX_REDIRECTS at 5, at most six requests are made, and a sixth 3xx ends in this
        // exception.
        if (code / 100 == 3 && redirectCount >= MAX_REDIRECTS) {
            okResponse.close();
            throw new VAErrorException("Too many redirects!");
        }

        // 206 is accepted for Range requests; every other final status fails.
        if (code != 200 && code != 206) {
            okResponse.close();
            throw new VAErrorException("error ResponseCode：" + code);
        }
        return okResponse;
    }
}
