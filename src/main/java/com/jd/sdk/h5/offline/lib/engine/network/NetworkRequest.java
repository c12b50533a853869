package com.jd.sdk.h5.offline.lib.engine.network;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.libbase.config.IMBaseConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A call of the color gateway (the SDK's host): POST host?functionId=ID&appid=APP with the form
 * body = JSON of the params; the answer's text goes to the callback.
 */
public class NetworkRequest {

    private final String functionId;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> params;
    private final ResponseCallback callback;

    public NetworkRequest(String functionId, HashMap<String, String> headers, HashMap<String, Object> params,
                          ResponseCallback callback) {
        this.functionId = functionId;
        this.headers = headers;
        this.params = params;
        this.callback = callback;
    }

    /** Sends the call on the calling thread. */
    public void execute() {
        HttpURLConnection conn = null;
        try {
            String host = IMBaseConfig.getInstance().getConfig().host();
            String url = host + (host.contains("?") ? "&" : "?") + "functionId=" + URLEncoder.encode(functionId, "UTF-8")
                    + "&appid=" + URLEncoder.encode(String.valueOf(Bentley.getInstance().getBentleyConfig().getAppId()), "UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] form = ("body=" + URLEncoder.encode(new JSONObject(params).toString(), "UTF-8")).getBytes("UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form);
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onError("http " + code);
                return;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    text.write(buf, 0, n);
                }
            }
            callback.onSuccess(text.toString("UTF-8"));
        } catch (Exception e) {
            callback.onError(String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
