/*
 * Splits a message into substrings of at most 2000 characters, but only after setIsPrint(true);
 * the static flag defaults to false.
 */
package com.fenrelin.fcsdk.utils;

public class FsLogUtil {

    private static boolean isPrint;
    private static int LOG_MAXLENGTH = 2000;

    public static void e(String TAG, String str) {
        if (isPrint) {
            // When printing is on, str must not be null.
            int strLength = str.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // A 4500-character message yields 0–2000, 2000–4000 and 4000–4500; the 500-pass cap
            // covers at most 1,000,000 characters.
            for (int i = 0; i < 500; i++) {
                //剩下的文本还是大于规定长度则继续重复截取
                if (strLength > end) {
                    str.substring(start, end);
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    str.substring(start, strLength);
                    break;
                }
            }
        }
    }

    public static void setIsPrint(boolean isPrint) {
        FsLogUtil.isPrint = isPrint;
    }
}
