package com.jd.sdk.libbase.http.okhttp;

import com.jd.sdk.libbase.http.okhttp.okio.ByteString;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Factory for HTTP authorization credentials.
 * HTTP授权认证
 */
public final class Credentials {
    private Credentials() {
    }

    /**
     * Returns an auth credential for the Basic scheme.
     */
    public static String basic(String username, String password) {
        // The default charset is ISO-8859-1. For characters outside it, use the overload that
        // takes a charset.
        return basic(username, password, StandardCharsets.ISO_8859_1);
    }

    /**
     * Returns an auth credential for the Basic scheme.
     * username-名称；password-密码；charset-编码
     */
    public static String basic(String username, String password, Charset charset) {
        // For example, user and pass give user:pass, then Basic dXNlcjpwYXNz. A username
        // containing a colon cannot be split back correctly.
        String usernameAndPassword = username + ":" + password;
        String encoded = ByteString.encodeString(usernameAndPassword, charset).base64();
        return "Basic " + encoded;
    }
}
