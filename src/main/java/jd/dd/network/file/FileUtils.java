/*
 * Builds the app's cache directory paths from a directory name and two file roots, which are
 * stored in static fields by initBaseDir. initBaseDir must run before any directory getter, or
 * getExternalFilesDir and getInternalFilesDir throw IllegalStateException. The directory name
 * comes from the manifest meta-data key, or from the default if that is absent. The external root
 * falls back to the internal files directory when external storage is unavailable.
 * getSDCardFileDir does not depend on this initialization and chooses its location by API level.
 */
package jd.dd.network.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.File;

import jd.dd.DDApp;

/**
 * 文件管理类.
 */
public final class FileUtils {
    private static final String KEY_MY_FILES_DIR_NAME = "waiter_base_cache_dir";
    private static final String DEFAULT_MY_FILES_DIR_NAME = "ddWaiterSDK";

    private static final String DIR_AUDIO = "audio";
    private static final String DIR_VIDEO = "video";
    private static final String DIR_IMAGE = "image";
    private static final String DIR_THUMBNAIL = "thumbnail";
    private static final String DIR_DOWNLOAD = "download";

    private static String sMyFilesDir;

    private static String sExternalAppFilesPath;
    private static String sInternalAppFilesPath;

    /**
     * sMyFilesDir serves as the initialization marker, because initBaseDir sets it before the path
     * roots.
     */
    private static void checkMyFilesDirName() {
        if (sMyFilesDir == null) {
            throw new IllegalStateException("WaiterFileUtils 未初始化");
        }
    }

    /**
     * 语音文件存放目录
     *
     */
    public static String getAudioDir() {
        // Example: "<external>/ddWaiterSDK/download/audio", with no trailing separator, unlike
        // getDownloadDir.
        return getExternalFilesDir()
                + DIR_DOWNLOAD + File.separator
                + DIR_AUDIO;
    }

    /**
     * 下载文件存放目录
     */
    public static String getDownloadDir() {
        return getExternalFilesDir()
                + DIR_DOWNLOAD + File.separator;
    }

    /**
     * 获取外置sd卡上我的文件夹的存放目录.
     */
    public static String getExternalFilesDir() {
        checkMyFilesDirName();

        // The trailing separator lets subdirectory names be appended directly.
        return sExternalAppFilesPath
                + File.separator
                + sMyFilesDir
                + File.separator;
    }

    /**
     * 图片文件存放目录
     */
    public static String getImageDir() {
        return getExternalFilesDir()
                + DIR_IMAGE + File.separator;
    }

    /**
     * 获取内置sd卡上我的文件夹的存放目录.
     */
    public static String getInternalFilesDir() {
        checkMyFilesDirName();

        return sInternalAppFilesPath
                + File.separator
                + sMyFilesDir
                + File.separator;
    }

    @Nullable
    private static String getPreferredMyFilesDirName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            // With no meta-data, metaData is null; the resulting NullPointerException is caught
            // below as a RuntimeException and null is returned.
            return appInfo.metaData.getString(KEY_MY_FILES_DIR_NAME);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static File getSDCardFileDir() {
        // Above API 28 the app-specific Documents directory is used. Android's getExternalFilesDir
        // may return null there when storage is unavailable.
        if (Build.VERSION.SDK_INT > 28) {
            return DDApp.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }

    /**
     * 文件缩略图存放目录
     */
    public static String getThumbnailDir() {
        return getExternalFilesDir()
                + DIR_THUMBNAIL + File.separator;
    }

    public static String getVideoDownloadDir() {
        // Like getAudioDir, this path has no trailing separator.
        return getExternalFilesDir()
                + DIR_DOWNLOAD + File.separator
                + DIR_VIDEO;
    }

    /**
     * 初始化
     *
     */
    public static void initBaseDir(Context context) {
        String name = getPreferredMyFilesDirName(context);
        if (name == null) {
            name = DEFAULT_MY_FILES_DIR_NAME;
        }
        sMyFilesDir = name;
        // The internal root is always available and serves as the fallback for the external one.
        sInternalAppFilesPath = context.getFilesDir().getAbsolutePath();
        File externalAppFile = null;
        try {
            externalAppFile = context.getExternalFilesDir(null);
        } catch (Exception e) {
        }
        // A thrown exception or a null result both fall back to the internal root, so the external
        // paths still resolve.
        if (externalAppFile == null) {
            sExternalAppFilesPath = sInternalAppFilesPath;
        } else {
            sExternalAppFilesPath = externalAppFile.getAbsolutePath();
        }
    }
}
