/*
 * Chooses and remembers a download directory, hashes files with MD5 and deletes single files.
 * getDownloadDir first tries the path saved in preferences under DOWNLOAD_DIR_SP_2. It then falls
 * back through the external cache, the external files and the internal cache directories of
 * UpgradeHost's context. It saves the absolute path it settles on so later calls reuse it. The
 * static downloadDir field also carries the last choice from one call to the next.
 */
package com.weltetia.sdk.jdupgrade.inner.utils;

import android.text.TextUtils;

import com.weltetia.sdk.jdupgrade.inner.UpgradeHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * 文件路径管理
 */
public class FileUtil2 {
    private static File downloadDir;

    /**
     * 获得下载路径
     */
    public static File getDownloadDir() {
        try {
            // A saved path that is empty or only whitespace skips straight to the fallbacks.
            String upgradePath = PrefsStore.getString("DOWNLOAD_DIR_SP_2", "");
            if (!TextUtils.isEmpty(upgradePath.trim())) {
                downloadDir = new File(upgradePath.trim());
                //路径合法且可写，要保证生成
                if (((downloadDir.exists() && downloadDir.isDirectory()) || downloadDir.mkdirs()) && downloadDir.canWrite()) {
                    return downloadDir;
                }
                downloadDir = null;
            }
            // The field is reset only when a saved path fails. With no saved path, a directory
            // chosen by an earlier call stays and the fallbacks are skipped.
            if (downloadDir == null) {
                downloadDir = getExternalCacheDir2();
            }
            if (downloadDir == null) {
                downloadDir = getExternalFilesDir2();
            }
            if (downloadDir == null) {
                // If the context is null this call throws, and the outer catch turns that into a
                // null result.
                downloadDir = UpgradeHost.getContext().getCacheDir();
            }
            if (downloadDir == null) {
                return null;
            }
            // Fallback directories are checked for existence or creation but not for write access
            // before the path is saved.
            if ((downloadDir.exists() && downloadDir.isDirectory()) || downloadDir.mkdirs()) { //已经存在 或 可以被创建
                PrefsStore.putString("DOWNLOAD_DIR_SP_2", downloadDir.getAbsolutePath());
                return downloadDir;
            }
        } catch (Throwable t) {
            return null;
        }
        return null;
    }

    /**
     * 获取文件的md5
     */
    public static String getFileMd5(File file) {

        // A null, missing or non-regular file gives "" without any hashing.
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }

        FileInputStream in = null;
        StringBuilder result = new StringBuilder();

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            in = new FileInputStream(file);

            // The file is read in 8 KB chunks, so large files never need to fit in memory.
            byte[] buff = new byte[8192];
            int len = 0;
            while ((len = in.read(buff)) != -1) {
                digest.update(buff, 0, len);
            }

            byte[] byteResult = digest.digest();
            for (byte b : byteResult) {
                // Each byte becomes two lowercase hex digits. Example: 0x0A gives "a", padded to
                // "0a", and the full result is 32 characters. If reading fails, result stays empty
                // and "" is returned.
                String s = Integer.toHexString(0xFF & b);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                result.append(s);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result.toString();
    }

    /**
     * 删除文件（文件夹不删除，返回false）
     */
    public static boolean deleteFile(String filePath) {
        Logger2.logInfo("", "delete file:" + filePath);
        // An empty path or a missing file counts as deleted and gives true. An existing directory
        // is left alone and gives false.
        if (TextUtils.isEmpty(filePath)) return true;
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isFile()) {
                return file.delete();
            }
            return false;
        }
        return true;
    }

    /**
     * 获取外部缓存目录
     */
    static File getExternalCacheDir2() {
        if (UpgradeHost.getContext() == null) {
            return null;
        }
        return UpgradeHost.getContext().getExternalCacheDir();
    }

    /**
     * 获取外部文件目录
     */
    static File getExternalFilesDir2() {
        if (UpgradeHost.getContext() == null) {
            return null;
        }
        return UpgradeHost.getContext().getExternalFilesDir(null);
    }
}
