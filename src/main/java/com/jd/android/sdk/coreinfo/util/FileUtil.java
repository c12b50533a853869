/*
 * File helpers that log through Logger under one tag. They create a file together with its parent
 * directories, delete one file or a whole tree, and read or write a file's entire content as UTF-8
 * text. Reading and writing catch their own errors, and readFile returns "" for a null, missing or
 * unreadable file.
 */
package com.jd.android.sdk.coreinfo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static final String TAG = "ShareFileUtil";
    /**
     * 创建文件
     */
    public static boolean createFile(File file) throws IOException {
        // Returns false only for null. A file that already exists returns true without being
        // touched.
        if (file == null) {
            return false;
        }

        if (!file.exists()) {
            file.getParentFile().mkdirs();
            return file.createNewFile();
        }
        return true;
    }
    /**
     * 删除文件
     */
    public static void delete(File file) {
        if (file == null) {
            return;
        }

        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable e) {
            Logger.e(TAG, "delete file [" + file.getAbsolutePath() + "] failed: " + e);
        }
    }
    /**
     * Deletes depth-first. Children go before their directory because java.io.File.delete fails on
     * a directory that is not empty.
     */
    public static void deleteAll(File folder) {
        if (folder.exists()) {
            Logger.d(TAG, "delete:" + folder.getAbsolutePath());

            if (folder.isFile()) {
                folder.delete();
            } else if (folder.isDirectory()) {
                File[] files = folder.listFiles();
                // listFiles returns null when the directory cannot be listed. In that case only
                // the delete of the directory itself is tried.
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteAll(files[i]);
                    }
                }
                folder.delete();
            }
        } else {
            Logger.d(TAG, "file to delete not exist: " + folder);
        }

    }
    public static final void deleteDir(String pathDir) {
        if (pathDir == null) {
            return;
        }
        File folder = new File(pathDir);
        deleteAll(folder);
    }

    /**
     * 读取文件
     */
    public static String readFile(File file) {
        if (file == null) {
            return "";
        }

        try {
            if (file.exists()) {
                FileInputStream fin = null;
                try {
                    fin = new FileInputStream(file);
                    // The buffer is sized to the file's length in bytes and then decoded as UTF-8.
                    byte[] b = new byte[(int) file.length()];
                    String result = "";
                    if (fin.read(b) < 0) {
                        result = "";
                    } else {
                        result = new String(b, "utf-8");
                    }
                    // Content over 100 characters is logged only by its length, which keeps large
                    // files out of the log.
                    if (result.length() > 100) {
                        Logger.i(TAG, "read file [" + file.getAbsolutePath() + "] content length: " + result.length());
                    } else {
                        Logger.i(TAG, "read file [" + file.getAbsolutePath() + "] content: " + result);
                    }
                    return result;
                } finally {
                    IOUtil.safeClose(fin);
                }
            } else {
                Logger.i(TAG, "file [" + file.getAbsolutePath() + "] not exist");
            }
        } catch (Throwable e) {
            Logger.e(TAG, "read file [" + file.getAbsolutePath() + "] failed: " + e);
        }
        return "";
    }

    /**
     * A null file or null content makes this a no-op. append true adds to the end of the file, and
     * false replaces its content.
     */
    public static void writeToFile(File file, String content, boolean append) {
        if (file == null || content == null) {
            return;
        }

        try {
            if (!file.exists()) {
                // Parent directories are created first because createNewFile fails when they are
                // missing.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(file, append);
                fout.write(content.getBytes("utf-8"));
                fout.flush();
            } finally {
                IOUtil.safeClose(fout);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "write to file [" + file.getAbsolutePath() + "] failed: " + e);
        }
    }
}
