/*
 * Performs one HTTP request described by a RequestConfig on a background executor and reports the
 * outcome through the config's ResponseCallback. fetch returns at once, and the worker thread
 * calls onStart first. It then calls onSuccess with the parsed JSON body and the response headers,
 * or onError for a non-200 status or any thrown failure. Along the way it narrows the
 * Accept-Encoding it asks for to what it can decode. When the server flags a stale signature, it
 * records a clock offset in RequestManager.serverTimeOffset. The stream and connection are
 * released on every exit path.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.http;

import android.text.TextUtils;

import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;
import com.weltetia.app.mall.bundle.jdrhsdk.config.RequestConfig;
import com.weltetia.app.mall.bundle.jdrhsdk.util.Logger2;
import com.weltetia.app.mall.bundle.jdrhsdk.request.ExecutorProvider;
import com.weltetia.app.mall.bundle.jdrhsdk.core.RequestManager;
import com.weltetia.app.mall.bundle.jdrhsdk.exception.ApiException2;
import response.ApiResponse2;
import response.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONObject;

public class HttpFetcher {
    /**
     * Tag handed to Logger2 for this class's messages.
     */
    public static final String logTag;

    static {
        logTag = "a";
    }

    /**
     * Callbacks run on the executor thread, not the caller's, and the Future returned by submit is
     * discarded, so the caller cannot wait on or cancel the request.
     */
    public void fetch(RequestConfig config) {
        if (Logger2.debugEnabled) {
            Logger2.logInfo(logTag, "start fetch...");
        }
        ExecutorProvider.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                ResponseCallback callback = config.getCallback();
                if (callback != null) {
                    callback.onStart();
                }
                HttpURLConnection conn = null;
                InputStream ip = null;
                try {
                    URL url = new URL(config.getUrl());
                    // Working on a copy means the Accept-Encoding rewrite below leaves the
                    // config's own header map unchanged.
                    Map<String, String> headersInstance = new HashMap<>();
                    headersInstance.putAll(config.getHeaders());
                    String acceptEncoding = (String) headersInstance.get("Accept-Encoding");
                    // The response is decoded only as gzip or deflate, so a requested list that
                    // mentions br is replaced wholesale, for example "gzip, deflate, br" becomes
                    // "gzip,deflate".
                    if (!TextUtils.isEmpty(acceptEncoding) && acceptEncoding.contains("br")) {
                        headersInstance.put("Accept-Encoding", "gzip,deflate");
                    }
                    // The raw connection is passed through an instrumentation wrapper before use,
                    // and the cast expects an HttpURLConnection back.
                    conn = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(url.openConnection());
                    conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
                    // Timeouts are in milliseconds: 10 s to connect and 15 s for each read.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    for (String key : headersInstance.keySet()) {
                        conn.addRequestProperty(key, (String) headersInstance.get(key));
                    }
                    // Method code 0 is GET and 1 is POST. Any other value sets no method, which
                    // leaves HttpURLConnection's default of GET.
                    if (config.getMethod() == 0) {
                        conn.setRequestMethod("GET");
                        conn.connect();
                    } else if (config.getMethod() == 1) {
                        conn.setRequestMethod("POST");
                        byte[] body = config.getBody();
                        // A POST with a null body sends no payload and no Content-Type, and
                        // getResponseCode below then opens the connection implicitly.
                        if (body != null) {
                            conn.setDoOutput(true);
                            conn.addRequestProperty("Content-Type", config.getContentType());
                            conn.connect();
                            // The body is written and the stream closed before getResponseCode is
                            // called, because reading the response completes the request.
                            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                            out.write(body);
                            out.close();
                        }
                    }
                    int code = conn.getResponseCode();
                    // Only exactly 200 counts as success, so other 2xx codes such as 204 are
                    // reported as errors. The early return still runs the finally block.
                    if (code != 200) {
                        if (callback != null) {
                            callback.onError(new ApiException2("URLConnection retrieve response code" + code));
                        }
                        return;
                    }
                    String contentEncoding = conn.getHeaderField("Content-Encoding");
                    // Decompression is chosen by an exact, case-sensitive match on
                    // Content-Encoding. Any other value, or no header at all, is read raw.
                    ip = "gzip".equals(contentEncoding) ? new GZIPInputStream(conn.getInputStream()) : "deflate".equals(contentEncoding) ? new InflaterInputStream(conn.getInputStream()) : conn.getInputStream();
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    byte[] buff = new byte[4096];
                    // Reads in 4 KB chunks until read returns -1, then decodes and handles the
                    // whole body in one pass.
                    while (true) {
                        int read = ip.read(buff);
                        int readCount = read;
                        if (read != -1) {
                            bo.write(buff, 0, readCount);
                        } else {
                            String data = bo.toString("UTF-8");
                            // The body must be a JSON object. An array or non-JSON text throws
                            // here and is reported through onError.
                            JSONObject jsonObject = new JSONObject(data);
                            Map<String, String> headers = new HashMap<>();
                            Map<String, List<String>> headerFields = conn.getHeaderFields();
                            for (Map.Entry<String, List<String>> field : headerFields.entrySet()) {
                                // HttpURLConnection reports the status line under a null key,
                                // which is skipped. For a repeated header, only its first value is
                                // kept.
                                if (field.getKey() != null) {
                                    headers.put(field.getKey(), (String) ((List) field.getValue()).get(0));
                                }
                            }
                            // Server reports a stale signature: remember the clock offset to the server
                            if (headers.containsKey("X-API-Sign-Message") && "stale".equalsIgnoreCase((String) headers.get("X-API-Sign-Message")) && headers.containsKey("X-API-Sign-Millis")) {
                                // The offset is the server's millis minus local time. For example,
                                // a header of 10500 read at local time 10000 stores 500, meaning
                                // the local clock is 500 ms behind. A non-numeric header throws
                                // and is reported through onError.
                                RequestManager.serverTimeOffset = Long.valueOf(Long.valueOf((String) headers.get("X-API-Sign-Millis")).longValue() - System.currentTimeMillis());
                            }
                            callback.onSuccess(new ApiResponse2(code, false, jsonObject, headers));
                            return;
                        }
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(new ApiException2(e));
                    }
                    e.printStackTrace();
                } finally {
                    // A failure while closing is ignored so that disconnect still runs.
                    if (ip != null) {
                        try {
                            ip.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
