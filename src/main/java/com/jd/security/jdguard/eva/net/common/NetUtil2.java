/*
 * Provides static helpers that build a RequestConfig and hand each POST or download to a new
 * HttpClient2, plus a check for an active network. The POST helpers encode strings as UTF-8 and
 * add config.extraParams to the URL's query before sending. RequestConfig carries timeouts,
 * headers and charset in and the HTTP status out. CancelToken is shared between the caller and the
 * download loop so a download can be stopped from another thread.
 */
package com.jd.security.jdguard.eva.net.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.jd.security.jdguard.utils.JdGuardLogger;

import java.io.File;
import java.util.Map;

public class NetUtil2 {
    private static final String TAG = "NetUtil";

    private static final String CHARSET = "UTF-8";

    private static String appendParams(String url, String param) {
        if (TextUtils.isEmpty(param)) {
            return url;
        } else {
            StringBuilder buf = new StringBuilder();
            buf.append(url);
            if(!url.contains("?")) {
                buf.append('?');
            } else if(!url.endsWith("?")) {
                buf.append("&");
            }

            buf.append(param);
            return buf.toString();
        }
    }

    /**
     * Uses the default config with no listener and no cancel token.
     */
    public static void download(String urlStr, File dest) throws Throwable {
        downloadWithConfig(urlStr, dest, new NetUtil2.RequestConfig(), null, null);
    }

    public static void downloadWithConfig(String urlStr, File dest, NetUtil2.RequestConfig config
            , final NetUtil2.DownloadListener listener, final NetUtil2.CancelToken cancelToken) throws Throwable {
        HttpClient2.getInstance().download(urlStr, dest, config, listener, cancelToken);
    }

    public static void downloadWithListener(String urlStr, File dest
            , final NetUtil2.DownloadListener listener, final NetUtil2.CancelToken cancelToken) throws Throwable {
        NetUtil2.RequestConfig config = new NetUtil2.RequestConfig();
        downloadWithConfig(urlStr, dest, config, listener, cancelToken);
    }

    /**
     * With a default config extraParams is null, so the URL is sent unchanged.
     */
    public static String post(String urlStr, String data) throws Throwable {
        NetUtil2.RequestConfig config = new NetUtil2.RequestConfig();
        return postBytes(urlStr, data.getBytes(CHARSET), config);
    }

    /**
     * The caller can read config.responseCode after this returns or throws, once a status has been
     * received.
     */
    public static String postBytes(String urlStr, byte[] data, NetUtil2.RequestConfig config) throws Throwable {
        String extraParams = config.extraParams;
        urlStr = appendParams(urlStr, extraParams);
        return HttpClient2.getInstance().post(urlStr, data, config);
    }

    /**
     * A null or empty map leaves config.headers null, so only the fixed headers in openConnection2
     * are sent.
     */
    public static String postWithHeaders(String urlStr, String data, Map<String, String> headers) throws Throwable {
        NetUtil2.RequestConfig config = new NetUtil2.RequestConfig();
        if (headers != null && !headers.isEmpty()) {
            config.headers = headers;
        }
        return postBytes(urlStr, data.getBytes(CHARSET), config);
    }

    /**
     *
     * 定义http下载监听器
     *
     */
    public interface DownloadListener {
        /**
         * 成功连接
         */
        void onConnected();

        /**
         * 下载取消
         */
        void onCanceled();

        /**
         * 当前下载的百分比
         * @param progress
         */
        void onProgress(int progress);
    }

    /**
     * Supplies empty onConnected and onCanceled, so a subclass must implement only onProgress.
     */
    public abstract static class DownloadListenerAdapter implements NetUtil2.DownloadListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onCanceled() {
        }
    }

    /**
     * 取消token，用于请求取消时外部调用NetUtil2.CancelToken#cancel取消某个正在执行的网络请求
     */
    public static class CancelToken {

        /**
         * Volatile, so a cancel from another thread is seen by the download loop.
         */
        private volatile boolean cancelled = false;

        /**
         * Cancelling is one-way; the flag cannot be cleared, so a new token is needed for each
         * download.
         */
        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    /**
     * Timeouts are in milliseconds, 10 s each by default. charset is sent only as the Charset
     * header, while the string helpers here always encode with CHARSET. responseCode stays -1
     * until a status has been read.
     */
    public static class RequestConfig {
        public Map<String, String> headers;
        public String extraParams;
        public int connectTimeout = 10 * 1000;
        public int readTimeout = 10 * 1000;
        public String charset = CHARSET;
        /** 返回码 */
        public int responseCode = -1;
    }

    /**
     * Returns false for a null context, a missing connectivity service, no active network, a
     * network that is not connected, or any exception, which is logged first.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo netinfo = manager.getActiveNetworkInfo();
                if (netinfo != null && netinfo.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            JdGuardLogger.logException(e);
        }
        return false;
    }

}
