package jd.dd.waiter.util.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jd.dd.utils.security.Md5EncryptUtil;

/**
 * The chat's HTTP responses kept as text under the app's cache folder, one file a cache name (the
 * account, request type and URL path, hashed into the file name), so a request can show its last
 * answer before the network replies.
 */
public final class StringCacheHelper {

    private static final String DIR = "dd_string_cache";

    private StringCacheHelper() {
    }

    private static File file(Context context, String name) {
        return new File(new File(context.getCacheDir(), DIR), Md5EncryptUtil.md5(name));
    }

    public static void putString(Context context, String name, String data) {
        File file = file(context, name);
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            Files.write(file.toPath(), (data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The kept text, or null when there is none. */
    public static String getString(Context context, String name) {
        File file = file(context, name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void remove(Context context, String name) {
        file(context, name).delete();
    }
}
