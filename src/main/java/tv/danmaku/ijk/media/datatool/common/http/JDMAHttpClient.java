package tv.danmaku.ijk.media.datatool.common.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import tv.danmaku.ijk.media.datatool.common.http.exception.BaseException;
import tv.danmaku.ijk.media.datatool.common.http.exception.HttpBaseException;
import tv.danmaku.ijk.media.datatool.common.http.exception.ReadSocketTimeOutException;
import tv.danmaku.ijk.media.datatool.common.http.iml.Request;
import tv.danmaku.ijk.media.datatool.common.http.iml.Response;

/**
 * Runs a report request on the calling thread (the report threads call it) and tells the callback:
 * a 200 answer is success with its body, another status fails with an HttpBaseException that
 * carries the status and the body's length, a read timeout fails with ReadSocketTimeOutException.
 */
public class JDMAHttpClient {

    private static final int DEFAULT_TIMEOUT = 10000;

    public void execute(Request request, JDHttpCallback callback) {
        callback.prepare();
        HttpURLConnection connection = null;
        byte[] body = request.body() == null ? new byte[0] : request.body().getBytes(StandardCharsets.UTF_8);
        try {
            callback.start();
            connection = (HttpURLConnection) new URL(request.url()).openConnection();
            connection.setRequestMethod(TextUtils.isEmpty(request.method()) ? "POST" : request.method());
            connection.setConnectTimeout(request.connectTime() > 0 ? request.connectTime() : DEFAULT_TIMEOUT);
            connection.setReadTimeout(request.readTime() > 0 ? request.readTime() : DEFAULT_TIMEOUT);
            if (request.headers() != null) {
                for (Map.Entry<String, String> header : request.headers().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if ("POST".equals(connection.getRequestMethod())) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                HttpBaseException exception = new HttpBaseException(status);
                exception.setMessage(connection.getResponseMessage());
                exception.setRequestContentLength(body.length);
                callback.fail(exception);
                return;
            }
            callback.success(new Response.Builder().statusCode(status).message(connection.getResponseMessage())
                    .responseBody(read(connection.getInputStream())).build());
        } catch (SocketTimeoutException e) {
            callback.fail(new ReadSocketTimeOutException(e.getMessage()));
        } catch (Exception e) {
            callback.fail(new BaseException(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            callback.finish();
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
