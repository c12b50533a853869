package com.weltetia.jdma.http;

import android.text.TextUtils;

import com.weltetia.jdma.callback.HttpCallback;
import com.weltetia.jdma.records.ErrorRecord;
import com.weltetia.jdma.request.HttpConfig;
import com.weltetia.jdma.request.RequestInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Runs a GET to the config's host (on the app's server when jm.api.host is set) on the calling thread, with its headers, user agent, cookie and
 * timeouts. A 2xx reply goes to onSuccess (url, code, Last-Modified and body); any other code, or an error,
 * goes to onFailure with the code (-1 when there was no reply).
 */
public class JDMAHttpClient {

    public void execute(HttpConfig config, HttpCallback callback) {
        if (config == null || callback == null) {
            return;
        }
        HttpURLConnection conn = null;
        int code = -1;
        try {
            conn = (HttpURLConnection) new URL(address(config.getHost())).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(config.getTimeout());
            conn.setReadTimeout(config.getReadTimeout());
            if (!TextUtils.isEmpty(config.getUserAgent())) {
                conn.setRequestProperty("User-Agent", config.getUserAgent());
            }
            if (!TextUtils.isEmpty(config.getCookie())) {
                conn.setRequestProperty("Cookie", config.getCookie());
            }
            if (config.getHeaders() != null) {
                for (Map.Entry<String, String> e : config.getHeaders().entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                callback.onFailure(failure(code, conn.getResponseMessage()));
                return;
            }
            RequestInfo info = new RequestInfo();
            info.setUrl(config.getHost());
            info.setCode(code);
            info.setModifyTime(conn.getHeaderField("Last-Modified"));
            info.setBody(read(conn.getInputStream()));
            callback.onSuccess(info);
        } catch (Exception e) {
            callback.onFailure(failure(code, e.toString()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The app's server setting (system property jm.api.host, the one its API calls use) takes the
     * config host's place: same path and query on that server.
     */
    static String address(String url) throws java.net.MalformedURLException {
        String apiHost = System.getProperty("jm.api.host");
        if (TextUtils.isEmpty(apiHost)) {
            return url;
        }
        String base = apiHost.endsWith("/") ? apiHost.substring(0, apiHost.length() - 1) : apiHost;
        return base + new URL(url).getFile();
    }

    private static ErrorRecord failure(int code, String message) {
        ErrorRecord record = new ErrorRecord(message);
        record.setCode(code);
        return record;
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
