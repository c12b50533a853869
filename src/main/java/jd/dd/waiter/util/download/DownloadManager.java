/*
 * Downloads a URL into a named file asynchronously with OkHttp and reports progress, success or
 * failure through a listener. Each download call builds its own client with 5-second timeouts,
 * passes client and call through the instrumentation helper, and enqueues the call, so the
 * listener runs on an OkHttp background thread rather than the caller's. A successful response is
 * streamed in 2048-byte chunks into the target file after any old file of that name is deleted.
 */
package jd.dd.waiter.util.download;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jd.dd.waiter.util.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {

    private static final String TAG = "DownloadManager";

    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {

    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private static final LinkedList<String> URL_LINKED_LIST = new LinkedList<>();

    private static final Map<String, DownloadParam> DOWNLOAD_PARAM_MAP = new HashMap<>();

    /**
     * 开始下载
     *
     * @param url         下载请求的网址
     * @param destFileDir 保存文件的路径
     * @param listener    下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        // OkHttp's builder throws IllegalArgumentException for a malformed URL here, before
        // anything is enqueued, so the listener is not called in that case.
        Request request = new Request.Builder().url(url).build();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // A new client is built on every call; read, write and connect timeouts are 5 seconds
        // each, and a failed connection attempt may be retried.
        OkHttpClient mOkHttpClient = ShooterOkhttp3Instrumentation.builderInit(clientBuilder).readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS).connectTimeout(5, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .build();

        Call call = ShooterOkhttp3Instrumentation.newCall(mOkHttpClient, request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //下载失败
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx answer closes the response and reports e.g. "HTTP 404" without
                // creating or deleting any file.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // If the directory cannot be made, the FileOutputStream constructor below throws
                // and the failure is reported by the catch block.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                //删除历史文件
                File destFile = new File(dir, destFileName);
                // The old file is removed before writing, so after a failed download only the
                // partial new bytes, if any, remain.
                if (destFile.exists()) {
                    destFile.delete();
                }

                try {
                    is = response.body().byteStream();

                    // contentLength is -1 when the length is unknown, and then no progress is
                    // reported.
                    long length = response.body().contentLength();
                    fos = new FileOutputStream(destFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (length > 0) {
                            // Computed in float per chunk; e.g. sum 1024 of length 4096 gives 25,
                            // and the same percentage may be reported several times in a row.
                            int progress = (int) (sum * 1.0f / length * 100);
                            listener.onDownloading(progress);
                            LogUtils.v(TAG, "文件：" + destFile.getAbsolutePath() + "下载进度：" + progress + "%");
                        }
                    }
                    fos.flush();
                    //下载完成
                    listener.onDownloadSuccess(destFile);
                    LogUtils.v(TAG, "文件：" + destFile.getAbsolutePath() + "下载完成");

                } catch (Exception e) {
                    LogUtils.v(TAG, "文件：" + destFile.getAbsolutePath() + "下载失败："+e.toString());
                    listener.onDownloadFailed(e);
                } finally {
                    // Closing happens after the success callback, and a close error is only
                    // logged, never reported to the listener.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        LogUtils.e(e.toString());
                    }
                }
            }
        });
    }

    // 下载监听
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度
         *
         * @param progress
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
