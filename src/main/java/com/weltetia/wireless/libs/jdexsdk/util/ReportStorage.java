/*
 * Stores report data as strings in the default SharedPreferences, or as text files in
 * root/packageName/folderName under FileDirs.getStorageRoot. Every method returns "" or does
 * nothing when context is null. File errors are printed and swallowed, so callers get no failure
 * signal.
 */
package com.weltetia.wireless.libs.jdexsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 保存数据文件相关的操作
 */
public class ReportStorage {

    /**
     * 默认的数据保存根目录名称
     */
    public static String folderName = "JDExReport";

    /**
     * 获取本地到数据
     *
     * @param context      上下文
     * @param preDataLabel key
     * @return 值
     */
    public static String getPref(Context context, String preDataLabel) {
        if (context == null) {
            return "";
        }
        // A missing key yields "".
        return PreferenceManager.getDefaultSharedPreferences(context).getString(preDataLabel, "");
    }

    /**
     * 写入一个值到本地
     *
     * @param context      上下文对象
     * @param preDataLabel key
     * @param preData      要写入保存的数据
     */
    public static void putPref(Context context, String preDataLabel, String preData) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                context).edit();
        editor.putString(preDataLabel, preData);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    /**
     * 从文件中读取数据
     *
     * @param context  上下文对象
     * @param fileName 文件名称
     * @return 文件内容，读取失败时为已读到的内容
     */
    public static String readFile(Context context, String fileName) {
        if (context == null) {
            return "";
        }
        String root = FileDirs.getStorageRoot(context).getAbsolutePath();
        String packageName = context.getPackageName();
        String filePath = root + "/" + packageName + "/" + folderName;
        File dir = new File(filePath);
        // The directory is created even when only reading.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(root + "/" + packageName + "/" + folderName + "/" + fileName);
        if (!file.exists()) {
            return "";
        }
        BufferedReader br = null;
        String readStr = "";
        try {
            br = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = br.readLine()) != null) {
                // readLine drops the original line endings, and each line is rejoined with
                // LINE_SEPARATOR.
                readStr = readStr + line + ReportConstants.LINE_SEPARATOR;
            }
            int index = readStr.lastIndexOf(ReportConstants.LINE_SEPARATOR);
            // Strips the trailing separator: lines "a" and "b" give "a⏎b⏎", then "a⏎b". For an
            // empty file index is -1, substring throws, and the catch returns "".
            readStr = readStr.substring(0, index);
            return readStr;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after an exception, returning what was read so far, with its trailing
        // separator.
        return readStr;
    }

    /**
     * 写一个数据到文件
     *
     * @param context  上下文对象
     * @param fileName 要写入的文件名称
     * @param data     数据
     */
    public static void writeFile(Context context, String fileName, String data) {
        if (context == null) {
            return;
        }
        String root = FileDirs.getStorageRoot(context).getAbsolutePath();
        String packageName = context.getPackageName();
        String filePath = root + "/" + packageName + "/" + folderName;
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(root + "/" + packageName + "/" + folderName + "/" + fileName);

        FileWriter fw = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter without the append flag truncates, so the file holds only data
            // afterwards.
            fw = new FileWriter(file);
            fw.write(data);
            fw.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
