/*
 * Returns storage and memory sizes from BaseInfo. Raw counts default to 0, and human-readable
 * strings from Formatter.formatFileSize default to empty.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.text.format.Formatter;

import com.weltetia.sdk.baseinfo.BaseInfo;

public class StorageInfo {
    public static long getRomSizeBytes() {
        long result = 0;

        try {
            result = BaseInfo.getRomSize();
        } catch (Exception e) {

        }

        return result;
    }

    public static String getFormattedRomSize(Context context) {
        String result = "";

        try {
            // formatFileSize treats the value as bytes and formats it for the context's locale, so
            // 1500000 renders like "1.5 MB". A failed size lookup arrives here as 0 and is
            // formatted rather than returning empty.
            result = Formatter.formatFileSize(context, getRomSizeBytes());
        } catch (Throwable tr) {

        }

        return result;
    }

    public static long getTotalMemoryBytes() {
        long result = 0;

        try {
            result = BaseInfo.getMemTotalSize();
        } catch (Exception e) {

        }

        return result;
    }

    public static String getFormattedExternalStorageSize(Context context) {
        String result = "";

        try {
            // Unlike the ROM variant, a throw from getExternalStorageSize is caught here and gives
            // an empty string.
            result = Formatter.formatFileSize(context, BaseInfo.getExternalStorageSize());
        } catch (Throwable tr) {

        }

        return result;
    }
}
