package com.jd.jmworkstation.rn.bundle;

import android.os.Handler;
import android.os.Looper;

import com.jd.jmworkstation.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a React Native module's package (absent from the tree, written from its caller, the
 * module fragment, which runs it on a thread of its own): the zip at url is unpacked into the app's
 * files (rn/&lt;component&gt;), and its JS bundle (the entry whose name ends in .bundle) is handed to
 * the callback, on the main thread; a failed download, or a package without a bundle, is an error.
 * An interrupted loader tells nothing.
 */
public class RNBundleLoader implements Runnable {
    private final String url;
    private final String component;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RNLoadCallback callback;

    public RNBundleLoader(String url, String component) {
        this.url = url;
        this.component = component;
    }

    public void setCallback(RNLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        tell(() -> callback.onLoadProgress(url));
        String bundle = null;
        String error = null;
        try {
            File dir = new File(App.getContext().getFilesDir(), "rn/" + component);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File file = new File(dir, entry.getName());
                    if (entry.isDirectory() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(zip, out);
                    }
                    if (entry.getName().endsWith(".bundle")) {
                        bundle = file.getAbsolutePath();
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (bundle == null) {
                error = "no bundle in " + url;
            }
        } catch (Exception e) {
            error = e.toString();
        }
        final String loaded = bundle;
        final String failed = error;
        tell(() -> {
            if (failed != null) {
                callback.onLoadError(failed);
            } else {
                callback.onLoadSuccess(component, loaded);
            }
        });
    }

    private void tell(Runnable what) {
        if (callback != null && !Thread.currentThread().isInterrupted()) {
            main.post(what);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
