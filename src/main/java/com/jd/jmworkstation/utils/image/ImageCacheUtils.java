package com.jd.jmworkstation.utils.image;

import android.content.Context;

import com.meltatix.security.Md5Utils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.schedulers.Schedulers;

/**
 * The older app's kept pictures (absent from the tree, written with the calls of its tab host): a
 * picture of an address is kept under the app's cache, one folder a kind (type 2: the home popup
 * advert's), named by the address's MD5; download fetches it in the background, and a picture is
 * cached only once it is whole.
 */
public final class ImageCacheUtils {
    private ImageCacheUtils() {
    }

    private static File file(Context context, String url, int type) {
        return new File(new File(context.getCacheDir(), "image_cache_" + type), Md5Utils2.md5(url));
    }

    public static boolean isCached(Context context, String url, int type) {
        return file(context, url, type).isFile();
    }

    /** The kept picture's path, null when it is not kept. */
    public static String getCachedPath(Context context, String url, int type) {
        File file = file(context, url, type);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    public static void download(Context context, final String url, int type) {
        final File target = file(context, url, type);
        Schedulers.io().scheduleDirect(() -> {
            File part = new File(target.getPath() + ".part");
            try {
                target.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                part.renameTo(target);
            } catch (Exception e) {
                part.delete();
            }
        });
    }
}
