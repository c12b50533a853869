/*
 * Reads a text file line by line into one string, either joined directly or with "\n" after each
 * line, then trims the surrounding whitespace. A missing file yields "", and a read error keeps
 * the lines read before it.
 */
package com.jd.android.sdk.coreinfo.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 文件读取辅助
 */
public class FileReaderUtil {

    /**
     * 读取文件内容
     */
    public static String read(String f, boolean appendLineSeparator) {

        StringBuffer sBuffer = new StringBuffer();
        File file = new File(f);
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                // 打开输入流
                bufferedReader = new BufferedReader(new FileReader(file));
                String line;
                // 逐行读取文件
                while ((line = bufferedReader.readLine()) != null) {
                    if (appendLineSeparator) {
                        // With the flag set, lines "a" and "b" become "a\nb\n" before trimming and
                        // "a\nb" after it.
                        sBuffer.append(line + "\n");
                    } else {
                        sBuffer.append(line);
                    }
                }
            } catch (Throwable e) {
                // 读取失败时保留已读取的内容
            } finally {
                /* 关闭文件输入流 */
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        // trim also strips the "\n" left after the last line.
        String result = sBuffer.toString().trim();
        if (appendLineSeparator && result.endsWith("\n")) {
            result = result.substring(0, result.length() - 2);
        }
        return result;
    }
}
