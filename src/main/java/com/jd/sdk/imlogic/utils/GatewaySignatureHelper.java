package com.jd.sdk.imlogic.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the color gateway's requests: the non-empty parameter values, ordered by name and joined
 * with '&', under HMAC-SHA256 with the gateway's secret, as lower-case hex.
 */
public class GatewaySignatureHelper {

    public static String signature(Map<String, String> params, String secretKey) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!TextUtils.isEmpty(e.getValue())) {
                sorted.put(e.getKey(), e.getValue());
            }
        }
        String data = TextUtils.join("&", sorted.values());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Signs a url whose query holds the parameters (the body given apart, as it is not encoded in
     * the url) and returns the url with its sign added.
     */
    public static String signature(String url, String body, String secretKey) {
        int q = url.indexOf('?');
        TreeMap<String, String> params = new TreeMap<>();
        if (q >= 0) {
            for (String pair : url.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        params.put("body", body);
        return url + (q >= 0 ? "&" : "?") + "sign=" + Uri.encode(signature(params, secretKey));
    }
}
