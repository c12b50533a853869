/*
 * Sends log messages and exceptions to an optional EidLogCallBack, and in debug mode appends them
 * to a text file. The callback needs callbackEnabled and a non-null callback; the file needs
 * debugEnabled and IconSizeProvider.fileLogEnabled. logLevel starts at -1, so messages passed with
 * it reach the callback only once it is set to zero or more.
 */
package com.veltefen.idocr.device;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.listener.EidLogCallBack;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils2 {

    public static boolean debugEnabled;

    public static EidLogCallBack callback;

    public static int counter;

    public static boolean callbackEnabled;

    public static void logException(Exception e) {
        // Exceptions reach the callback whatever the level; the stack trace is printed only in
        // debug mode.
        if (callbackEnabled && callback != null) {
            callback.onException(e);
        }

        if (debugEnabled) {
            e.printStackTrace();
        }
    }

    /**
     * 使用 dirName 作为 目录
     *
     * @param dirName 目录名称
     */
    public static void createDirectory(String dirName) {
        String dirPath = dirName;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdir creates a single level, so the parent directory must already exist.
            dir.mkdir();
        }

    }

    /**
     * 日志抛出
     *
     * @param msg
     * @param logLevel
     */
    public static void log(String msg, int logLevel) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // A negative level keeps the message from the callback, but it can still go to the file.
        if (callbackEnabled && callback != null && logLevel >= 0) {
            callback.onLog(msg);
        }
        //本地日志打印
        if (debugEnabled) {

            // This loop writes the message to the file in chunks of 1994 characters or fewer.
            while (msg.length() > 1994) {
                String sub = msg.substring(0, 1994);
                msg = msg.substring(1994);
                // A failed write of one chunk is ignored, and the loop goes on with the next
                // chunk.
                try {
                    if (IconSizeProvider.fileLogEnabled) {
                        writeLogFile(sub);
                    }
                } catch (Exception e) {

                }
            }

            try {
                if (IconSizeProvider.fileLogEnabled) {
                    writeLogFile(msg);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 写入本地日志
     */
    public static void writeLogFile(String s) {

        createDirectory("/sdcard/veltefen");

        try {
            // The pattern uses HH, a 24-hour clock, so morning and evening entries differ.
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
            // The file is opened in append mode. Each entry is the timestamp, "[]" and the text,
            // followed by "\n" and a line separator, so entries are separated by a blank line.
            FileWriter writer = new FileWriter("/sdcard/veltefen" + "/" + "veltefenLog" + ".txt", true);
            BufferedWriter bufferedWriter = new BufferedWriter(writer);
            String logStr = format + "[]" + s;
            bufferedWriter.write(logStr + "\n");
            bufferedWriter.newLine();
            bufferedWriter.flush();
            bufferedWriter.close();
            writer.close();
        } catch (IOException e) {

        }

    }

    public static int logLevel = -1;

}
