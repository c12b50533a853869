/*
 * Collects parameters from an OkHttp Request: body fields from a FormBody, a form-urlencoded body
 * or a JSON object body, plus query-string fields of the request URL. getParams is the public
 * entry and merges the two private helpers with URL values last, so they override body fields of
 * the same name. resolveUrl rebuilds the URL string with the Host header in place of the URL host.
 * Errors are logged under Log.LOGSWITCH and produce partial or empty maps, or null from
 * resolveUrl.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.requestparams;

import android.text.TextUtils;

import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.util.UrlParamParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpParamExtractor extends ParamExtractor<Request> {

    private Map<String, String> getBodyParams(Request request) {
        Map<String, String> params = new HashMap<>();
        try {
            // A request without a body yields an empty map.
            RequestBody body = request.newBuilder().build().body();
            if (body == null) {
                return params;
            }
            // FormBody entries are read by index without checking the content type; a repeated
            // name keeps its last value.
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i++) {
                    params.put(formBody.name(i), formBody.value(i));
                }
                return params;
            }

            String contentType = null;
            if (body.contentType() != null) {
                contentType = body.contentType().toString();
            }
            if (TextUtils.isEmpty(contentType)) {
                return params;
            }
            if (contentType.contains("application/x-www-form-urlencoded")) {
                Buffer sink = new Buffer();
                // Other form-urlencoded bodies are serialized into an in-memory buffer and read
                // back as UTF-8 text.
                body.writeTo(sink);
                String urlEncoderBody = sink.readUtf8();
                String[] pairs = urlEncoderBody.split("&");
                for (int i = 0; i < pairs.length; i++) {
                    // Example: "a=1&b=&c=x=y" keeps only a=1; pairs that do not split into exactly
                    // two non-empty parts are dropped and values stay encoded.
                    String[] pair = pairs[i].split("=");
                    if (pair != null
                            && pair.length == 2
                            && !TextUtils.isEmpty(pair[0])
                            && !TextUtils.isEmpty(pair[1])) {
                        params.put(pair[0], pair[1]);
                    }
                }
                return params;
            }
            // Content types other than form-urlencoded and JSON produce an empty map.
            if (!contentType.contains("application/json")) {
                return params;
            }

            try {
                Buffer sink = new Buffer();
                body.writeTo(sink);
                String body1 = sink.readUtf8();
                JSONObject jsonObject = new JSONObject(body1);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonObject.get(key);
                    // Only top-level string members are kept; numbers, booleans, arrays and nested
                    // objects are skipped.
                    if (value instanceof String) {
                        params.put(key, value.toString());
                    }
                }
            } catch (JSONException e) {
                if (Log.LOGSWITCH) {
                    Log.e(e.getMessage());
                }
            } catch (Exception e) {
                if (Log.LOGSWITCH) {
                    Log.e(e.getMessage());
                }
            }
        } catch (NullPointerException e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        } catch (Throwable e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        }
        return params;
    }

    private Map<String, String> getUrlParams(Request request) {
        Map<String, String> params = new HashMap<>();

        try {
            // Converts the OkHttp URL to a java.net.URL without applying the Host header rewrite.
            params.putAll(UrlParamParser.parse(request.url().url()));
        } catch (Throwable e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        }

        return params;
    }

    public HashMap<String, String> getParams(Request request) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(getBodyParams(request));
        // URL parameters are written after body parameters and win on duplicate keys.
        params.putAll(getUrlParams(request));
        return params;
    }

    public URL resolveUrl(Request request) {
        try {
            String url = request.url().toString();

            // 用Host header替换URL中的host
            String headerHost = request.header("Host");
            // A null or empty Host header leaves the URL string unchanged.
            if (!TextUtils.isEmpty(headerHost)) {
                String host = request.url().host();
                if (!TextUtils.equals(host, headerHost)) {
                    url = url.replace("://" + host, "://" + headerHost);
                }
            }

            return new URL(url);
        } catch (MalformedURLException e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        }
        return null;
    }

}
