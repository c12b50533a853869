package com.jd.sdk.h5.offline.lib.internal.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a request's file over HTTP into its folder; a failed fetch leaves no file. */
public enum Downloader {
    INSTANCE;

    /** The saved file, or null when the fetch failed. */
    public File download(DownloadRequest request) {
        File dir = new File(request.savedPath);
        if (!dir.exists() && (!request.createDir || !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, request.fileName);
        if (file.exists() && !request.override) {
            return file;
        }
        File part = new File(dir, request.fileName + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setRequestMethod(request.method.name());
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            if (file.exists() && !file.delete()) {
                return null;
            }
            return part.renameTo(file) ? file : null;
        } catch (Exception e) {
            return null;
        } finally {
            part.delete();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
