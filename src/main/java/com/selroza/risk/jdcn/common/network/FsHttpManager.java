package com.selroza.risk.jdcn.common.network;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The verification SDK's JSON POST, on the calling thread. The app's server setting (system
 * property jm.api.host, the one its API calls use) takes the service host's place: same path on
 * that server.
 */
public class FsHttpManager {

    private static final int TIMEOUT_MS = 15000;

    /**
     * The answer's body, or null when the request fails or the status is not 200.
     * The last argument (the request's encryption) is not used: the body goes as it is.
     */
    public static String postJsonString(String url, String json, boolean encrypt) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(address(url)).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(json == null ? new byte[0] : json.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return read(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static String address(String url) throws java.net.MalformedURLException {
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
