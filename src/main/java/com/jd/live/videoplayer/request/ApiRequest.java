package com.jd.live.videoplayer.request;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A request to the live API (method 0 GET, 1 POST), answered with a JSON object; its tag names it to the screen. */
public class ApiRequest<T> {

    private final int method;
    private final String url;
    private final JSONObject body;
    private final String tag;

    public ApiRequest(int method, String url, JSONObject body, String tag) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** Runs the request on the calling thread. */
    public JSONObject execute() throws ApiError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (method == 1) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write((body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return new JSONObject(answer.toString("UTF-8"));
        } catch (Exception e) {
            throw new ApiError(e);
        }
    }

    @Override
    public String toString() {
        return tag + " " + url;
    }
}
