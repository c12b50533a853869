/*
 * Runs single HTTP exchanges over HttpURLConnection: a POST that returns the response text, and a
 * GET that streams the response into a file with progress and cancel callbacks. openConnection2
 * applies the timeouts, fixed headers, method and caller headers from a RequestConfig. post and
 * download each open one connection, always disconnect it in finally, and rethrow any failure only
 * after that cleanup. Both write the HTTP status into config.responseCode, and any status other
 * than 200 is thrown as an exception whose message starts with the code. Instances keep no state
 * of their own.
 */
package com.jd.security.jdguard.eva.net.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.security.jdguard.core.Bridge;
import com.jd.security.jdguard.utils.ByteUtils;
import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class HttpClient2 {
    private static final String TAG = "HttpClient";
    /**
     * 字节流的长度
     */
    static final int BUFFER_SIZE = 32 * 1024;

    private HttpClient2() {

    }

    /**
     * Returns a fresh instance on each call rather than a shared one.
     */
    public static HttpClient2 getInstance() {
        return new HttpClient2();
    }

    /**
     * Redirects are not followed, so a 3xx reply reaches the caller's status check and is thrown.
     * Caller headers are set after the fixed ones, so a caller header with the same name, such as
     * Content-type, replaces the fixed value.
     */
    @NonNull
    private HttpURLConnection openConnection2(String urlStr, boolean isPost, NetUtil2.RequestConfig config)
            throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection httpConn = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(url.openConnection());
        httpConn.setConnectTimeout(config.connectTimeout);
        httpConn.setReadTimeout(config.readTimeout);
        httpConn.setDoInput(true);
        httpConn.setUseCaches(false);
        httpConn.setInstanceFollowRedirects(false);
        httpConn.setRequestProperty("Accept", "application/json");
        httpConn.setRequestProperty("jdgver", Bridge.getJDGVN());
        httpConn.setRequestProperty("appkey", Bridge.getAppKey());
        httpConn.setRequestProperty("Content-type", "text/plain");
        httpConn.setRequestProperty("Charset", config.charset);
        if (isPost) {
            httpConn.setDoOutput(true);
            httpConn.setRequestMethod("POST");
        } else {
            httpConn.setRequestMethod("GET");
        }
        if (config.headers != null && !config.headers.isEmpty()) {
            for (Map.Entry<String, String> entry : config.headers.entrySet()) {
                // add request header
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                httpConn.setRequestProperty(entry.getKey(), TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
        }
        return httpConn;
    }

    /**
     * Reads the whole body in 1 KB chunks and decodes it with the platform default charset.
     */
    private String readResponse(HttpURLConnection httpConn) throws IOException {
        httpConn.getContentEncoding();
        InputStream inputStream = null;
        try {
            // An IllegalStateException here leaves inputStream null, which is then reported as an
            // IOException.
            inputStream = httpConn.getInputStream();
        } catch (IllegalStateException ignore) {
        }
        if (inputStream == null) {
            throw new IOException("HttpURLConnection.getInputStream() returned null");
        }
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int read = 0;
            while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, read);
            }
            return new String(output.toByteArray());
        } finally {
            ByteUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Reports 0% before reading anything, then raises the percentage as bytes arrive.
     */
    private void downloadToFile(HttpURLConnection httpConn, File dest, NetUtil2.DownloadListener listener, NetUtil2.CancelToken cancelToken)
            throws IOException {
        if (listener != null) {
            listener.onProgress(0);
        }
        String contentEncoding = httpConn.getContentEncoding();
        InputStream inputStream = null;
        try {
            inputStream = httpConn.getInputStream();
        } catch (IllegalStateException ignore) {
        }
        if (inputStream == null) {
            throw new IOException("download HttpURLConnection.getInputStream() returned null");
        }
        // gzip or deflate responses are wrapped so that decompressed bytes are written to the
        // file.
        if (contentEncoding != null && contentEncoding.contains("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        } else if (contentEncoding != null && contentEncoding.contains("deflate")) {
            inputStream = new InflaterInputStream(inputStream);
        }

        try {
            // 这个是下载之前的文件长度
            long contentLength = httpConn.getContentLength();
            // Any missing parent directories are created before the file is opened, and an
            // existing file is overwritten.
            File parentFile = dest.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(dest);
            try {
                int lastPercent = 0;
                byte[] buffer = new byte[BUFFER_SIZE];
                long total = 0L;
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    // Cancellation is checked after each read and before its bytes are written; on
                    // cancel the loop stops, onCanceled fires, the partial file is flushed and
                    // closed, and the method returns without throwing.
                    if (cancelToken != null && cancelToken.isCancelled()) {
                        if (listener != null) {
                            listener.onCanceled();
                        }
                        break;
                    }
                    fileOutputStream.write(buffer, 0, count);
                    if (listener != null && contentLength > 0L) {
                        total += count;
                        // The product is taken in long arithmetic so it cannot overflow; for a
                        // 200000-byte body, 50000 bytes read gives 25. Only strictly rising values
                        // are reported, so a download sends at most 100 progress calls.
                        int progress = (int) (total * 100L / contentLength);
                        if (progress > lastPercent) {
                            listener.onProgress(progress);
                            lastPercent = progress;
                        }
                    }
                }
                fileOutputStream.flush();
                // 如果没有指定length，那么就会一直增长，只有等到百分之百才是真正的下完
                if (listener != null && contentLength <= 0) {
                    listener.onProgress(100);
                }
            } finally {
                ByteUtils.closeQuietly(fileOutputStream);
            }
        } finally {
            ByteUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Sends a GET; cancellation is checked once after connecting, before onConnected, and again on
     * every read in downloadToFile.
     */
    public void download(String urlStr, File file, NetUtil2.RequestConfig config, NetUtil2.DownloadListener listener, NetUtil2.CancelToken cancelToken)
            throws Throwable {
        Throwable ex = null;
        HttpURLConnection httpConn = openConnection2(urlStr, false, config);
        try {
            httpConn.connect();

            if (cancelToken != null && cancelToken.isCancelled()) {
                if (listener != null) {
                    listener.onCanceled();
                }
                return;
            }

            if (listener != null) {
                listener.onConnected();
            }
            config.responseCode = httpConn.getResponseCode();
            // always check HTTP response code first
            if (config.responseCode == HttpURLConnection.HTTP_OK) {
                downloadToFile(httpConn, file, listener, cancelToken);
            } else {
                throw new Exception(config.responseCode + "-download");
            }
        } catch (Throwable e) {
            ex = e;
        } finally {
            httpConn.disconnect();
            if (null != ex) {
                throw ex;
            }
        }
    }

    /**
     * Writes the whole byte array as the body before reading the status, then returns the body
     * text only for 200.
     */
    public String post(String url, byte[] data, NetUtil2.RequestConfig config) throws Throwable {
        Throwable ex = null;
        HttpURLConnection httpConn = openConnection2(url, true, config);
        String result = null;
        DataOutputStream wr = null;
        try {
            wr = new DataOutputStream(httpConn.getOutputStream());
            wr.write(data);
            wr.flush();
            config.responseCode = httpConn.getResponseCode();
            // always check HTTP response code first
            if (config.responseCode == HttpURLConnection.HTTP_OK) {
                result = readResponse(httpConn);
            } else {
                throw new Exception(config.responseCode + "-" + url);
            }
        } catch (Throwable e) {
            ex = e;
        } finally {
            // The output stream is closed quietly before disconnecting, whether or not the
            // exchange failed.
            ByteUtils.closeQuietly(wr);
            httpConn.disconnect();
            if (null != ex) {
                throw ex;
            }
        }
        return result;
    }

}
