package com.selroza.securehttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one resource of the security SDK (a GET) and gives it as a SecureData: the body with tag
 * "00000" on HTTP 200, else the failure's code. The address goes to the app's server when the setting
 * jm.api.host is made (as in RequestProcessor).
 */
public class CardFragment {

    private static final int TIMEOUT_MS = 15000;

    public SecureData request(String url) {
        HttpURLConnection connection = null;
        try {
            String address = RequestProcessor.address(url);
            if (address == null) {
                return new SecureData("no server address".getBytes(), ErrorCodes.ERR_22041);
            }
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new SecureData(("HTTP " + code).getBytes(), ErrorCodes.ERR_22042);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    body.write(buffer, 0, read);
                }
                return new SecureData(body.toByteArray(), ErrorCodes.SUCCESS);
            }
        } catch (Exception e) {
            return new SecureData(String.valueOf(e.getMessage()).getBytes(), ErrorCodes.ERR_22041);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
