/*
 * Sends text to a synthesis URL as an HTTP POST on a background executor and hands the raw
 * response bytes to a callback. post() queues postRequest with sequence id -1. postRequest copies
 * the base headers, adds Sequence-Id, opens a connection set up by openConnection and writes the
 * UTF-8 body. On HTTP 200 it reads the whole body, appends it to a PCM file and calls onSuccess.
 * Callbacks run on the executor thread, not the caller's.
 */
package com.jd.ai.tts;

import android.accounts.NetworkErrorException;

import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Desc:文本合成请求器
 */

public class TtsStreamClient {
    private final String url;
    /**
     * Base headers for every request; postRequest works on a copy, so adding Sequence-Id never
     * changes this map.
     */
    private final Map<String, String> headers;
    /**
     * On a non-200 reply, onError receives a NetworkErrorException whose message is the status
     * code, for example "500".
     */
    public interface TtsStreamCallback {
        void onSuccess(byte[] message);
        void onError(Exception e);
    }
    public TtsStreamClient(String url,Map<String, String>headers){
        this.url = url;
        this.headers = headers;
    }
    private HttpURLConnection openConnection() {
        URL url2 = null;
        try {
            url2 = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection connection = null;
        try {
            // The URL's connection is passed through the instrumentation wrapper before it is
            // configured.
            connection =  (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(url2.openConnection());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Chunked mode sends the body in 32 KiB (32*1024 = 32768 byte) pieces without needing its
        // length up front.
        connection.setChunkedStreamingMode(32*1024);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);

        // Connecting may take up to 3 s and each read may wait up to 30 s before a timeout
        // IOException, which postRequest reports through onError.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(30000);
        return connection;
    }

    private byte[] readFully(InputStream inputStream) throws IOException {
        BufferedInputStream stream = new BufferedInputStream(inputStream);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int len;
        byte[] buffer = new byte[1024];
        // Reads 1024-byte chunks until end of stream; an empty body gives an empty array.
        while ((len = stream.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        return os.toByteArray();
    }
    private HttpURLConnection openWithHeaders(Map<String, String> headers) {
        HttpURLConnection connection = this.openConnection();

        applyHeaders(connection, headers);

        return connection;
    }

    private void applyHeaders(HttpURLConnection connection, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    private void postRequest(int sequenceId, String message, TtsStreamCallback callback) {
        IOException errorException = null;
        HttpURLConnection connection = null;
        try {
            Map<String, String> headers = new HashMap<>(this.headers);
            // Goes into the copy, so the id travels as one more request header next to the base
            // headers.
            headers.put("Sequence-Id", Integer.toString(sequenceId));
            connection = openWithHeaders(headers);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(message.getBytes("utf-8"));
                out.flush();
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                NetworkErrorException errorc = new NetworkErrorException("" + code);
                callback.onError(errorc);
                // The finally block still runs on this return, so the connection is disconnected
                // and the trailing onError call is skipped, giving one callback.
                return;
            }

            String responseInfo = "getResponse : " + TtsHeaderUtils.getResponseHeaders(connection);
            InputStream in = connection.getInputStream();
            byte[] res;
            try {
                res = readFully(in);
            } finally {
                in.close();
            }

            try {
                // Opened in append mode, so each successful response adds to the end of the same
                // file; a write failure is only printed, and onSuccess still runs.
                OutputStream fos = new FileOutputStream("/sdcard/out_data.pcm", true);
                try {
                    fos.write(res);
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            callback.onSuccess(res);

        } catch (IOException e) {
            e.printStackTrace();
            // Kept so the trailing callback can report it after the connection is closed.
            errorException = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // also reached after success, then with a null exception
        callback.onError(errorException);
    }

    /**
     * Returns at once; the callback fires later on a TaskExecutor thread.
     */
    public void post(final String message, TtsStreamCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                postRequest(-1, message, callback);
            }
        });
    }

}
