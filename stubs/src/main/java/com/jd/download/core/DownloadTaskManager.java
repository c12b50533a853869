/*
 * Stand-in for the download library's task manager (com.jd.download.core, not in the tree and
 * not served): runs tasks on its own threads, fetching each url with HttpURLConnection into a
 * ".temp" file beside its path that is renamed into place when complete, and tells the task's
 * listener each step.
 */
package com.jd.download.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadTaskManager {

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<Integer, Future<?>> running = new ConcurrentHashMap<>();

    public void start(final DownloadTask task) {
        running.put(task.id, executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(task);
                } finally {
                    running.remove(task.id);
                }
            }
        }));
    }

    public boolean isDownloading(int id) {
        return running.containsKey(id);
    }

    /** Stops every running task (each is told pause). */
    public void pauseAll() {
        for (Future<?> future : running.values()) {
            future.cancel(true);
        }
        running.clear();
    }

    private void fetch(DownloadTask task) {
        File file = task.pathAsDirectory
                ? new File(task.path, new File(uriPath(task.url)).getName()) : new File(task.path);
        if (task.listener != null) task.listener.preStart(task.id, 0, 0);
        if (file.exists() && !task.forceReDownload) {
            if (task.listener != null) task.listener.complete(task.id, file.getPath(), true);
            return;
        }
        if (task.listener != null) task.listener.start(task.id);
        File temp = new File(file.getPath() + ".temp");
        HttpURLConnection conn = null;
        long sofar = 0;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(task.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("http " + code);
            }
            long total = conn.getContentLengthLong();
            if (task.listener != null) task.listener.connected(task.id, false, total, 0, file.getPath());
            long lastProgress = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        if (task.listener != null) task.listener.pause(task.id, sofar, total);
                        return;
                    }
                    out.write(buf, 0, n);
                    sofar += n;
                    long now = System.currentTimeMillis();
                    if (task.listener != null && task.callbackProgressTimes > 0
                            && now - lastProgress >= task.callbackProgressMinInterval) {
                        lastProgress = now;
                        task.listener.progress(task.id, sofar, total);
                    }
                }
            }
            if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                throw new java.io.IOException("cannot write " + file);
            }
            if (task.listener != null) task.listener.complete(task.id, file.getPath(), false);
        } catch (Exception e) {
            temp.delete();
            if (task.listener != null) task.listener.error(task.id, e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String uriPath(String url) {
        try {
            return new URL(url).getPath();
        } catch (Exception e) {
            return url;
        }
    }
}
