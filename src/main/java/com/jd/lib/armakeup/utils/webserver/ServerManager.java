package com.jd.lib.armakeup.utils.webserver;

import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The AR make-up's plain HTTP calls: a GET with the parameters in the query, a form POST, or a
 * SOAP call of a named method. Each runs on the caller's thread and hands the answer's body to
 * the callback, or the failure's message.
 */
public class ServerManager {
    public enum Type { GET, POST, SOAP }

    private static final int TIMEOUT_MS = 15000;
    private static final ServerManager INSTANCE = new ServerManager();

    public static ServerManager getInstance() {
        return INSTANCE;
    }

    public void doGet(String url, HashMap<String, String> params, ServerCallback2 listener) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        request(builder.build().toString(), "GET", null, null, null, listener);
    }

    public void doPost(String url, HashMap<String, String> params, ServerCallback2 listener) {
        Uri.Builder form = new Uri.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        String body = form.build().getEncodedQuery();
        request(url, "POST", "application/x-www-form-urlencoded", null, body == null ? "" : body, listener);
    }

    public void doSoap(String url, String methodName, HashMap<String, String> params, ServerCallback2 listener) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>")
                .append('<').append(methodName).append('>');
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                xml.append('<').append(e.getKey()).append('>').append(TextUtils.htmlEncode(e.getValue()))
                        .append("</").append(e.getKey()).append('>');
            }
        }
        xml.append("</").append(methodName).append("></soap:Body></soap:Envelope>");
        request(url, "POST", "text/xml; charset=utf-8", methodName, xml.toString(), listener);
    }

    private void request(String url, String method, String contentType, String soapAction, String body,
                         ServerCallback2 listener) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (soapAction != null) {
                conn.setRequestProperty("SOAPAction", soapAction);
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                if (listener != null) listener.onFailed("HTTP " + code);
                return;
            }
            String result = read(conn.getInputStream());
            if (listener != null) listener.onCompleted(result);
        } catch (IOException e) {
            if (listener != null) listener.onFailed(e.toString());
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
