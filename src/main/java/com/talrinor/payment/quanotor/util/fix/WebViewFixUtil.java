/*
 * Holds WebView data-directory helpers. deleteLockFile works out lock-file paths under the app's
 * data directory for the default, hws and x5 WebView folders. Each of those lock files that exists
 * and can be deleted is replaced with a new empty file. fixWebDataDirectorySuffix keeps a static
 * flag, so only its first call gets past the check.
 */
package com.talrinor.payment.quanotor.util.fix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebViewFixUtil {
    private static final String APP_WEB_DATA_LOCK = "/webview_data.lock";
    private static final String APP_WEB_PACKAGE = "/app_webview";
    public static final String DATA_DIRECTORY_ERROR = "Using WebView from more than one process at once with the same data directory is not supported";
    private static final String HWS_WEB_PACKAGE = "/app_hws_webview";
    private static final String X_5_WEB_DATA_LOCK = "/webview_data_x5.lock";
    private static final String X_5_WEB_PACKAGE = "/app_x5webview";
    /**
     * Set on the first fixWebDataDirectorySuffix call, after which later calls return at once.
     */
    private static boolean initWebDataDirectorySuffix;

    @TargetApi(Build.VERSION_CODES.P)
    private static void deleteLockFile(@NonNull Context context, String firstSuffix) {
        BuryManager.getEllaRia().i("WEB_VIEW_FIX_UTIL_DELETE_LOCK_FILE_I", "WebViewFixUtil deleteLockFile 67 suffix:" + firstSuffix);
        String packageName = context.getPackageName();
        List<String> needDeleteLockFileName = new ArrayList<>();

        // A real suffix, one that is neither null, empty nor the package name, targets only the
        // three suffixed folders. For example, suffix remote gives
        // /app_webview_remote/webview_data.lock, /app_hws_webview_remote/webview_data.lock and
        // /app_x5webview_remote/webview_data_x5.lock.
        if (!(firstSuffix == null || "".equals(firstSuffix) || firstSuffix.equals(packageName))) {
            needDeleteLockFileName.add("/app_webview_" + firstSuffix + APP_WEB_DATA_LOCK);
            needDeleteLockFileName.add("/app_hws_webview_" + firstSuffix + APP_WEB_DATA_LOCK);
            // The x5 folders use their own lock file name, webview_data_x5.lock.
            needDeleteLockFileName.add("/app_x5webview_" + firstSuffix + X_5_WEB_DATA_LOCK);
        } else {
            // Otherwise six paths are covered: the three unsuffixed folders plus the three
            // suffixed with the package name.
            needDeleteLockFileName.add(APP_WEB_PACKAGE + APP_WEB_DATA_LOCK);
            needDeleteLockFileName.add(HWS_WEB_PACKAGE + APP_WEB_DATA_LOCK);
            needDeleteLockFileName.add(X_5_WEB_PACKAGE + X_5_WEB_DATA_LOCK);
            needDeleteLockFileName.add("/app_webview_" + packageName + APP_WEB_DATA_LOCK);
            needDeleteLockFileName.add("/app_hws_webview_" + packageName + APP_WEB_DATA_LOCK);
            needDeleteLockFileName.add("/app_x5webview_" + packageName + X_5_WEB_DATA_LOCK);
        }

        for (String fileName : needDeleteLockFileName) {
            try {
                // Each name starts with a slash, so it is appended straight to the data
                // directory's absolute path.
                String filePathName = context.getDataDir().getAbsolutePath() + fileName;
                File file = new File(filePathName);
                // A new empty file is created only when the old one existed and was deleted, so
                // missing files stay missing.
                if (file.exists() && file.delete()) {
                    file.createNewFile();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void fixWebDataDirectorySuffix(@NonNull Activity activity) {
        if (initWebDataDirectorySuffix) {
            return;
        }
        initWebDataDirectorySuffix = true;
    }
}
