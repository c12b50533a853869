/*
 * Pulls query-string parameters out of an Apache HttpGet into a map and builds the request URL
 * with its host swapped for the Host header value. getParams copies only what getUrlParams
 * returns, and getUrlParams parses the URL produced by resolveUrl, so query values are read from
 * the Host-rewritten URL. Failures are logged when Log.LOGSWITCH is on, leaving an empty map or a
 * null URL instead of an exception.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.requestparams;

import android.text.TextUtils;

import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.util.UrlParamParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpGet;

public class HttpGetParamExtractor extends ParamExtractor<HttpGet> {

    public HashMap<String, String> getParams(HttpGet httpGet) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(getUrlParams(httpGet));
        return params;
    }

    public Map<String, String> getUrlParams(HttpGet httpGet) {
        HashMap<String, String> params = new HashMap<>();

        try {
            // Any Throwable from resolving or parsing the URL is swallowed here, so the caller
            // gets an empty map rather than a partial one.
            params.putAll(UrlParamParser.parse(resolveUrl(httpGet)));
        } catch (Throwable e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        }

        return params;
    }

    public URL resolveUrl(HttpGet httpGet) {
        try {
            URL url = httpGet.getURI().toURL();

            // 用Host header替换URL中的host
            String headerHost = "";
            Header[] headers = httpGet.getHeaders("Host");
            // When several Host headers are present, only the first is used.
            if (headers != null && headers.length > 0) {
                Header header = headers[0];
                headerHost = header.getValue();
            }

            if (!TextUtils.isEmpty(headerHost)) {
                String host = httpGet.getURI().getHost();
                if (!TextUtils.equals(host, headerHost)) {
                    String urlString = httpGet.getURI().toURL().toString().replace("://" + host, "://" + headerHost);
                    url = new URL(urlString);
                }
            }

            return url;
        } catch (MalformedURLException e) {
            if (Log.LOGSWITCH) {
                Log.e(e.getMessage());
            }
        }

        // Reached only when the URI or the rewritten string cannot form a URL.
        return null;
    }

}
