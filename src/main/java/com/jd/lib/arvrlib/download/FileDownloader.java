package com.jd.lib.arvrlib.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads resource files (props, filters, decals) over HTTP, two at a time, into a ".part" file
 * that is renamed to the bean's save path when complete, and reports each step to the listeners.
 * A second task for an address already downloading is ignored.
 */
public class FileDownloader {

    public interface DownloadListener {
        void onStarted(DownloadFileBean task);

        void onProgressChanged(DownloadFileBean task, long loadedSize, long totalSize);

        void onCompleted(DownloadFileBean task);

        void onFailed(DownloadFileBean task, String exception);

        void onFinished(DownloadFileBean task);
    }

    /** Every downloader of the process, so that ArDownloadManager can tell and stop them all. */
    static final Set<FileDownloader> INSTANCES = Collections.newSetFromMap(new ConcurrentHashMap<FileDownloader, Boolean>());

    /** The failure message of a download stopped by cancel or stopAll. */
    public static final String CANCELLED_MESSAGE = "cancelled";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<Object, DownloadListener> listeners = Collections.synchronizedMap(new LinkedHashMap<Object, DownloadListener>());
    private final Map<String, Future<?>> running = new ConcurrentHashMap<>();

    public FileDownloader() {
        INSTANCES.add(this);
    }

    /** Adds a listener under a key (usually the listener itself); the same key replaces it. */
    public void addListener(Object key, DownloadListener listener) {
        listeners.put(key, listener);
    }

    public void removeListener(Object key) {
        listeners.remove(key);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public boolean isDownloading(String url) {
        return url != null && running.containsKey(url);
    }

    public boolean hasRunningTasks() {
        return !running.isEmpty();
    }

    public synchronized void addTask(final DownloadFileBean task) {
        if (task == null || task.getUrl() == null || running.containsKey(task.getUrl())) {
            return;
        }
        running.put(task.getUrl(), executor.submit(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        }));
    }

    public void cancel(String url) {
        Future<?> f = url == null ? null : running.remove(url);
        if (f != null) {
            f.cancel(true);
        }
    }

    public void stopAll() {
        for (String url : running.keySet()) {
            cancel(url);
        }
    }

    private DownloadListener[] listeners() {
        synchronized (listeners) {
            return listeners.values().toArray(new DownloadListener[0]);
        }
    }

    private void download(DownloadFileBean task) {
        for (DownloadListener l : listeners()) l.onStarted(task);
        File target = new File(task.getSavePath());
        File part = new File(target.getPath() + ".part");
        String error = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new java.io.IOException("cannot create " + dir);
            }
            Response response = CLIENT.newCall(new Request.Builder().url(task.getUrl()).build()).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long loaded = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (Thread.currentThread().isInterrupted()) {
                            throw new java.io.InterruptedIOException(CANCELLED_MESSAGE);
                        }
                        out.write(buffer, 0, n);
                        loaded += n;
                        for (DownloadListener l : listeners()) l.onProgressChanged(task, loaded, total);
                    }
                }
            } finally {
                response.close();
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new java.io.IOException("cannot write " + target);
            }
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
            part.delete();
        }
        running.remove(task.getUrl());
        for (DownloadListener l : listeners()) {
            if (error == null) {
                l.onCompleted(task);
            } else {
                l.onFailed(task, error);
            }
        }
        for (DownloadListener l : listeners()) l.onFinished(task);
    }
}
