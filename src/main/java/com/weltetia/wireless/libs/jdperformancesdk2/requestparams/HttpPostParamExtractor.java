/*
 * Collects request parameters from an Apache HttpPost: body fields from a form-urlencoded or JSON
 * entity, plus query-string fields from the request URI. getParams merges them with URL values
 * written last, so a URL key overrides a body key of the same name. resolveUrl separately builds
 * the URL with its host replaced by the first Host header. Errors are logged when Log.LOGSWITCH is
 * set and never thrown; the result is then whatever was collected before the failure, or an empty
 * map.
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

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostParamExtractor extends ParamExtractor<HttpPost> {

    public Map<String, String> getBodyParams(HttpPost httpPost) {
        HashMap<String, String> params = new HashMap<>();
        try {
            HttpEntity entity = httpPost.getEntity();
            String contentType = null;
            if (entity != null && entity.getContentType() != null) {
                // The header's string form is only searched with contains, so extra text around
                // the media type does not stop the match.
                contentType = entity.getContentType().toString();
            }

            // A missing entity or missing content type yields an empty map.
            if (TextUtils.isEmpty(contentType)) {
                return params;
            }

            if (contentType.contains("application/x-www-form-urlencoded")) {
                String body = EntityUtils.toString(entity, "utf-8");
                String[] pairs = body.split("&");
                for (int i = 0; i < pairs.length; i++) {
                    // Example: body "a=1&b=&c=x=y&d=4" gives {a=1, d=4}; "b=" splits to one part
                    // and "c=x=y" to three, so both are skipped. Values are stored still
                    // URL-encoded.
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

            if (contentType.contains("application/json")) {
                try {
                    String body = EntityUtils.toString(entity, "utf-8");
                    JSONObject jsonObject = new JSONObject(body);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = jsonObject.get(key);
                        // Only top-level string members are kept; numbers, booleans, nested
                        // objects and arrays are dropped.
                        if (value instanceof String) {
                            params.put(key, value.toString());
                        }
                    }
                } catch (JSONException e) {
                    if (Log.LOGSWITCH) {
                        Log.e(e.getMessage());
                    }
                } catch (NullPointerException e) {
                    if (Log.LOGSWITCH) {
                        Log.e(e.getMessage());
                    }
                } catch (Exception e) {
                    if (Log.LOGSWITCH) {
                        Log.e(e.getMessage());
                    }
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

    public HashMap<String, String> getParams(HttpPost httpPost) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(getBodyParams(httpPost));
        // URL parameters are added after body parameters, so they win when the same key appears in
        // both.
        params.putAll(getUrlParams(httpPost));
        return params;
    }

    public Map<String, String> getUrlParams(HttpPost httpPost) {
        HashMap<String, String> params = new HashMap<>();

        try {
            // Parses the URI as sent, without the Host header rewrite that resolveUrl applies.
            params.putAll(UrlParamParser.parse(httpPost.getURI().toURL()));
        } catch (Throwable e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        }

        return params;
    }

    public URL resolveUrl(HttpPost httpPost) {
        try {
            URL url = httpPost.getURI().toURL();

            // 用Host header替换URL中的host
            String headerHost = "";
            Header[] headers = httpPost.getHeaders("Host");
            // Only the first Host header is consulted.
            if (headers != null && headers.length > 0) {
                Header header = headers[0];
                headerHost = header.getValue();
            }

            if (!TextUtils.isEmpty(headerHost)) {
                String host = httpPost.getURI().getHost();
                if (!TextUtils.equals(host, headerHost)) {
                    String urlString = httpPost.getURI().toURL().toString().replace("://" + host, "://" + headerHost);
                    url = new URL(urlString);
                }
            }

            return url;
        } catch (MalformedURLException e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        }

        // Returned only when the URI or rewritten string is not a valid URL.
        return null;
    }

}
