package com.selroza.risk.jdcn.common.network.httpclient;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a NetworkRequest on a thread of its own and answers the callback there (on the main thread
 * for a request of thread strategy 16): the body of a
 * 200 answer, or an error with the HTTP status (-1 when no answer came) once its retries are
 * spent. The app's server setting (system property jm.api.host, the one its API calls use) takes
 * the service host's place: same path on that server.
 */
public class JDCNHttpClient {

    private final int type;

    private JDCNHttpClient(int type) {
        this.type = type;
    }

    public static JDCNHttpClient getNetworkClient(int type) {
        return new JDCNHttpClient(type);
    }

    /** Sends the request on a thread of its own; the answer goes to the callback. Always 0. */
    public int startRequest(final JDCNHttpCaller.NetworkRequest request, final INetworkCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JDCNHttpResponse response = startRequestSync(request);
                if (callback == null) {
                    return;
                }
                if (response.success()) {
                    deliver(request, () -> callback.networkResponse(type, response.body()));
                } else {
                    deliver(request, () -> callback.networkError(type, response.code(), response.message()));
                }
            }
        }, "jdcn-http").start();
        return 0;
    }

    /** Sends the request on the calling thread, trying again as the request says, and returns the last answer. */
    public JDCNHttpResponse startRequestSync(JDCNHttpCaller.NetworkRequest request) {
        int code = -1;
        String msg = "";
        for (int i = 0; i <= request.retryCount; i++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(address(request.url)).openConnection();
                conn.setRequestMethod(request.isPost ? "POST" : "GET");
                conn.setConnectTimeout(request.connectionTimeout);
                conn.setReadTimeout(request.readTimeout);
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                if (request.isPost && request.postContent != null) {
                    conn.setDoOutput(true);
                    OutputStream out = conn.getOutputStream();
                    out.write(request.postContent.getBytes("UTF-8"));
                    out.close();
                }
                code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    return new JDCNHttpResponse(code, conn.getResponseMessage(), read(conn.getInputStream()));
                }
                msg = conn.getResponseMessage();
            } catch (Exception e) {
                code = -1;
                msg = String.valueOf(e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return new JDCNHttpResponse(code, msg, null);
    }

    private static void deliver(JDCNHttpCaller.NetworkRequest request, Runnable answer) {
        if (request.threadStrategy == 16) {
            new Handler(Looper.getMainLooper()).post(answer);
        } else {
            answer.run();
        }
    }

    private static String address(String url) throws java.net.MalformedURLException {
        String apiHost = System.getProperty("jm.api.host");
        if (TextUtils.isEmpty(apiHost)) {
            return url;
        }
        String base = apiHost.endsWith("/") ? apiHost.substring(0, apiHost.length() - 1) : apiHost;
        return base + new URL(url).getFile();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
