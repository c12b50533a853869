/*
 * Static file helpers rooted in the app's internal files directory, which initCacheDir records
 * from a Context and getCacheDir hands to UploadInfo for building cache paths. Reads, writes and
 * deletes report failure through return values and the error log, not exceptions. initCacheDir
 * must run first; until then getCacheDir returns null.
 */
package com.obdanor.ability.upload.multipartupload.common;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CacheFileUtils {
    private static String cacheDir;

    /**
     * 初始化缓存文件目录
     */
    public static void initCacheDir(Context context) {
        // Only the first call sets the directory; later calls, even with another Context, leave it
        // unchanged.
        if (cacheDir == null) {
            cacheDir = context.getFilesDir().getAbsolutePath();
        }
    }

    /**
     * 读取文件
     * @param filePath
     * @return
     */
    public static String readFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        StringBuilder fileContents = new StringBuilder();

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                fileContents.append(line);
                // Every line gets a trailing newline, so a file holding "ab" with no final newline
                // reads back as "ab\n".
                fileContents.append("\n");
            }
        } catch (IOException e) {
            // A missing file is the normal no-record case, so it goes unlogged and the method
            // returns an empty string; other read errors return whatever was read before the
            // failure.
            if (!(e instanceof FileNotFoundException)) {
                UploadLogger.logError(e.toString());
            }
        }
        return fileContents.toString();
    }

    /**
     * 写文件
     *
     * @param filePath
     * @param content
     * @return 成功/失败
     */
    public static boolean writeFile(String filePath, String content) {
        FileWriter fileWriter = null;
        File file = new File(filePath);
        try {
            // FileWriter truncates an existing file, so each save replaces the previous record
            // entirely.
            fileWriter = new FileWriter(file);
            fileWriter.write(content);
            fileWriter.close();
            return true;
        } catch (IOException e) {
            UploadLogger.logError(file.getAbsoluteFile() + "," + e.toString());
            return false;
        }
    }

    /**
     * 保证文件夹存在
     *
     * @param dir
     * @return 成功/失败
     */
    public static boolean ensureDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            return file.mkdirs();
        }

        // An existing path counts as success only if it is a directory; a regular file at that
        // path yields false.
        return file.isDirectory();
    }

    /**
     * 删除文件
     * @param filePath
     * @return 成功/失败
     */
    public static boolean deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                return file.delete();
            }
        }
        // False covers both an empty path and a file that does not exist.
        return false;
    }

    /**
     * 获取缓存文件夹路径
     *
     * @return
     */
    public static String getCacheDir() {
        return cacheDir;
    }
}
