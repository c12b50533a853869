package com.soltevio.okhttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The seller-show SDK's JSON requests: parameters gathered into one JSON object, posted, the
 * answer's text returned. The app's server setting (system property jm.api.host) takes the named
 * host's place: same path and query on that server.
 */
public class NvHttp {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final JSONObject params = new JSONObject();

    public void addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    public String getJson() {
        return params.toString();
    }

    public String post(String url, String json) throws IOException {
        Request request = new Request.Builder().url(address(url)).post(RequestBody.create(JSON, json)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return response.body() == null ? "" : response.body().string();
        }
    }

    private static String address(String url) throws IOException {
        String apiHost = System.getProperty("jm.api.host");
        if (apiHost == null || apiHost.isEmpty()) return url;
        String base = apiHost.endsWith("/") ? apiHost.substring(0, apiHost.length() - 1) : apiHost;
        return base + new URL(url).getFile();
    }
}
