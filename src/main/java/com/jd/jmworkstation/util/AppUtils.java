package com.jd.jmworkstation.util;

import android.content.Context;

import com.jm.performance.util.BaseInfoHelper;

import java.io.File;

/**
 * The older settings screens' app helpers (absent from the tree, written with the members they
 * call): whether an offered version is newer than the running one, and clearing the local cache.
 */
public class AppUtils {

    /** Whether version (dotted numbers, e.g. 7.2.10) is newer than the app's own version. */
    public static boolean isNewerVersion(Context context, String version) {
        String[] offered = version == null ? new String[0] : version.trim().split("\\.");
        String[] current = BaseInfoHelper.getAppVersionName().trim().split("\\.");
        for (int i = 0; i < Math.max(offered.length, current.length); i++) {
            int a = part(offered, i);
            int b = part(current, i);
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Deletes the app's cached files; true when all of them are gone. */
    public static boolean clearCache(Context context) {
        return deleteContents(context.getCacheDir());
    }

    private static boolean deleteContents(File dir) {
        boolean all = true;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    all &= deleteContents(file);
                }
                all &= file.delete();
            }
        }
        return all;
    }
}
