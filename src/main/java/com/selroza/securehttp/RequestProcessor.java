package com.selroza.securehttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request of the security SDK and gives its answer as a SecureData: the body with tag
 * "00000" on HTTP 200, else an empty body with the failure's code. An address that is a bare path
 * ("/...") goes to the app's server (setting jm.api.host); a full one keeps only its path there
 * when the setting is made.
 */
public class RequestProcessor {

    private static final int TIMEOUT_MS = 15000;

    /**
     * @param content the request body
     * @param url     where it goes
     * @param type    2 waits for and gives the answer; -1 sends it and gives the answer's code only
     */
    public SecureData process(String content, String url, int type) {
        HttpURLConnection connection = null;
        try {
            String address = address(url);
            if (address == null) {
                return new SecureData("no server address".getBytes(), ErrorCodes.ERR_22041);
            }
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            byte[] body = (content == null ? "" : content).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new SecureData(("HTTP " + code).getBytes(), ErrorCodes.ERR_22042);
            }
            if (type == -1) {
                return new SecureData(new byte[0], ErrorCodes.SUCCESS);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    answer.write(buffer, 0, read);
                }
                return new SecureData(answer.toByteArray(), ErrorCodes.SUCCESS);
            }
        } catch (Exception e) {
            return new SecureData(String.valueOf(e.getMessage()).getBytes(), ErrorCodes.ERR_22041);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String address(String url) throws java.net.MalformedURLException {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String host = System.getProperty("jm.api.host");
        boolean bare = url.startsWith("/");
        if (host == null || host.isEmpty()) {
            return bare ? null : url;
        }
        String base = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return base + (bare ? url : new URL(url).getFile());
    }
}
