package com.jd.security.jdguard;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Stand-in for the security guard's (JDGuard) request signing, which runs in its native engine and
 * no registry serves. It leaves the URI as it is and puts one "jdgs" entry into the map the caller
 * turns into headers: a SHA-256 digest of the URI, the method and the signed body. No server here
 * checks it.
 */
public final class Interceptors {

    private Interceptors() {
    }

    public static final class RequestSigner {

        private RequestSigner() {
        }

        public static URI signWithBody(URI uri, byte[] body, String userAgent, String contentType,
                                       Map<String, String> signParams, Map<String, String> headers,
                                       boolean bodyHashLowercase) {
            return sign(uri, "post", body, signParams);
        }

        public static URI signWithMethod(URI uri, byte[] body, String userAgent, String contentType,
                                         Map<String, String> signParams, String method,
                                         Map<String, String> headers, boolean bodyHashLowercase) {
            return sign(uri, method, body, signParams);
        }

        public static URI signWithoutBody(URI uri, String userAgent, String contentType,
                                          Map<String, String> signParams, boolean bodyHashLowercase) {
            return sign(uri, "get", null, signParams);
        }
    }

    public static final class SignatureInterceptor {

        private SignatureInterceptor() {
        }

        public static URI post(URI uri, byte[] postContent, String bizCat, String bizId,
                               Map<String, String> headers, Map<String, String> origHeaders,
                               boolean bodyHashLowercase) {
            return sign(uri, "post", postContent, headers);
        }
    }

    static URI sign(URI uri, String method, byte[] body, Map<String, String> signParams) {
        if (uri == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(uri.toASCIIString().getBytes(StandardCharsets.UTF_8));
            digest.update(String.valueOf(method).getBytes(StandardCharsets.UTF_8));
            if (body != null) {
                digest.update(body);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            if (signParams != null) {
                signParams.put("jdgs", hex.toString());
            }
        } catch (Exception ignored) {
            // no digest: the request goes on unsigned
        }
        return uri;
    }
}
