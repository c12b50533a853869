package com.soltevio.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a file into a folder under its URL's file name, reporting progress (percent); one download can be stopped. */
public class DownloadUtil {
    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed(String msg);
    }

    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();
    private Call call;

    public static DownloadUtil get() {
        return INSTANCE;
    }

    public void download(String url, String folder, OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e.getMessage());
            return;
        }
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onDownloadFailed("HTTP " + response.code());
                    response.close();
                    return;
                }
                File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) listener.onDownloading((int) (done * 100 / total));
                    }
                } catch (IOException e) {
                    file.delete();
                    listener.onDownloadFailed(e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                listener.onDownloadSuccess();
            }
        });
    }

    public void stopDownLoad() {
        if (call != null) call.cancel();
    }
}
