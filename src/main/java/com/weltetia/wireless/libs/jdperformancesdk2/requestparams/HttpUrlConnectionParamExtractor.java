/*
 * Collects parameters from an HttpURLConnection: body fields parsed from text buffered by the
 * SDK's connection wrappers when the Content-type request property names form-urlencoded or JSON,
 * plus query-string fields of the connection URL. getParams merges the two with URL values written
 * last, so they win on key clashes. Body text is read only from an HttpsConnectionWrapper or
 * MonitoredHttpConnection holding an output wrapper; any other connection gives an empty body map.
 * resolveUrl returns the connection URL with its host swapped for a differing Host request
 * property. Failures are logged under Log.LOGSWITCH instead of thrown.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.requestparams;

import android.text.TextUtils;

import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.connection.HttpsConnectionWrapper;
import com.weltetia.wireless.libs.jdperformancesdk2.connection.MonitoredHttpConnection;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.OutputStreamWrapper;
import com.weltetia.wireless.libs.jdperformancesdk2.util.UrlParamParser;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUrlConnectionParamExtractor extends ParamExtractor<HttpURLConnection> {

    /**
     * Returns the wrapper's buffered string, or null for other connection types or when no wrapper
     * is attached.
     */
    private String getBody(HttpURLConnection connection) {
        OutputStreamWrapper wrapper = null;
        if (connection instanceof HttpsConnectionWrapper) {
            HttpsConnectionWrapper httpsConnection = (HttpsConnectionWrapper) connection;
            wrapper = httpsConnection.getOutputWrapper();
        } else if (connection instanceof MonitoredHttpConnection) {
            MonitoredHttpConnection httpConnection = (MonitoredHttpConnection) connection;
            wrapper = httpConnection.getOutputStreamWrapper();
        }

        String str = null;
        // The instanceof test also rejects a null wrapper, so no wrapper means a null body.
        if (wrapper instanceof OutputStreamWrapper) {
            str = wrapper.getBufferedString();
        }

        return str;
    }

    public Map<String, String> getBodyParams(HttpURLConnection httpUrlConnection) {
        HashMap<String, String> params = new HashMap<>();
        try {
            // getRequestProperty throws IllegalStateException once the connection is connected;
            // the outer catch then returns an empty map.
            String contentType = httpUrlConnection.getRequestProperty("Content-type");
            if (TextUtils.isEmpty(contentType)) {
                return params;
            }

            if (contentType.contains("application/x-www-form-urlencoded")) {
                String body = getBody(httpUrlConnection);
                // With no buffered body there is nothing to parse, so the map stays empty.
                if (TextUtils.isEmpty(body)) {
                    return params;
                }

                String[] pairs = body.split("&");
                for (int i = 0; i < pairs.length; i++) {
                    // Example: "a=1&b=&c=x=y" keeps only a=1, since "b=" yields one part and
                    // "c=x=y" three; values stay URL-encoded.
                    String[] pair = pairs[i].split("=");
                    if (pair != null
                            && pair.length == 2
                            && !TextUtils.isEmpty(pair[0])
                            && !TextUtils.isEmpty(pair[1])) {
                        params.put(pair[0], pair[1]);
                    }
                }
            } else if (contentType.contains("application/json")) {
                String body = getBody(httpUrlConnection);
                if (TextUtils.isEmpty(body)) {
                    return params;
                }

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = jsonObject.get(key);
                        // Only top-level string members are copied; other value types are skipped.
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
            }
        } catch (Throwable e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        }
        return params;
    }

    public HashMap<String, String> getParams(HttpURLConnection httpUrlConnection) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(getBodyParams(httpUrlConnection));

        // URL parameters go in last and overwrite body parameters with the same key.
        params.putAll(getUrlParams(httpUrlConnection));
        return params;
    }

    public Map<String, String> getUrlParams(HttpURLConnection httpUrlConnection) {
        HashMap<String, String> params = new HashMap<>();

        try {
            // Uses the connection URL as is, without the Host rewrite done by resolveUrl.
            params.putAll(UrlParamParser.parse(httpUrlConnection.getURL()));
        } catch (Throwable e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        }

        return params;
    }

    public URL resolveUrl(HttpURLConnection httpUrlConnection) {
        String headerHost = "";
        try {
            // Guarded because the lookup throws once connected; the Host value may also be null,
            // which the isEmpty check treats as absent.
            headerHost = httpUrlConnection.getRequestProperty("Host");
        } catch (Throwable th) {
            th.printStackTrace();
        }

        URL url = httpUrlConnection.getURL();
        if (!TextUtils.isEmpty(headerHost)) {
            String host = httpUrlConnection.getURL().getHost();
            if (!TextUtils.equals(host, headerHost)) {
                String urlString = httpUrlConnection.getURL().toString().replace("://" + host, "://" + headerHost);
                try {
                    // If the rewritten string is malformed, url keeps the original connection URL
                    // rather than becoming null.
                    url = new URL(urlString);
                } catch (MalformedURLException e) {
                    if (Log.LOGSWITCH) {
                        Log.e(e.getMessage());
                    }
                }
            }
        }
        return url;
    }

}
