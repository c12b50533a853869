package com.jd.jmworkstation.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jmworkstation.R;

import com.jm.performance.util.BaseInfoHelper;

import java.io.File;

/**
 * The older settings screens' app helpers (absent from the tree, written with the members they
 * call): whether an offered version is newer than the running one, clearing the local cache, and the
 * views a list shows when it has no rows (nothing yet, or the request failed).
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

    /** The view of a list without rows: the hint, or "暂无数据". */
    public static View createEmptyView(Context context, ViewGroup parent, String hint) {
        return hintView(context, parent, hint == null || hint.isEmpty() ? context.getString(R.string.right_no_data) : hint);
    }

    /** The view of a list whose request failed: the hint, or "加载失败，请下拉刷新". */
    public static View createErrorView(Context context, ViewGroup parent, String hint) {
        return hintView(context, parent, hint == null || hint.isEmpty() ? context.getString(R.string.right_load_failed) : hint);
    }

    private static View hintView(Context context, ViewGroup parent, String hint) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.right_empty_view, parent, false);
        view.setText(hint);
        return view;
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
