/*
 * Shared keys, request codes and limits for the picker, plus a process-wide debug log string.
 * Fields without final, such as the selection count and duration bounds, can be changed at
 * runtime, and every reader in the process then sees the new value.
 */
package com.jd.lib.mediamaker.pub;

/**
 * 常量集合
 */
public class PickerConstants {
    public static String log = "";

    public static void appendLog(String message) {
        // Each entry is prefixed with a newline, so after the first call the text starts with one.
        log += "\n" + message;
    }

    public static final String paramKey = "KEY_PARAM";
    public static final String paramJsonKey = "KEY_PARAM_JSON";
    public static final String editVideoKey = "KEY_EDIT_VIDEO";
    public static final String originalKey = "KEY_ORIGINAL";//判断是否为原图

    /**
     * Picker request codes are offsets from this base, kept apart from the album and crop codes
     * 100 and 101.
     */
    public static final int requestCodeBase = 58701;
    public static final int requestCodePreview = requestCodeBase + 1;
    public static final int requestCodeEdit = requestCodeBase + 1;
    public static final int requestCodeTake = requestCodeBase + 2;
    public static final int requestCodeRecord = requestCodeBase + 3;
    public static final int requestCodeSettings = requestCodeBase + 4;

    public final static int defaultMode = 1;
    public static final int retryLimit = 3;
    /**
     * Not final, so a change applies to every later reader in the process.
     */
    public static int maxSelectCount = 9;

    public static final String selectedMediasKey = "selectMedias";//已选择的数据
    public static final String selectedPositionKey = "selectMediaPosition";
    public static final String minPxLimitSizeKey = "MIN_PX_LIMIT_SIZE";
    public static final int spanCount = 2;

    /**
     * Album duration bounds in seconds, mutable like the count above; the fixed record bounds
     * follow.
     */
    public static long minDurationSec = 3;
    public static long maxDurationSec = 180;

    public static final long minRecordSec = 3;
    public static final long maxRecordSec = 15;

    //返回参数
    public static final String videoRecordReturnKey = "videoRecordReturnState";

    public static final int requestCodeAlbum = 100;
    public static final int requestCodeCrop = 101;

    public static final String canSelectCountKey = "canSelectedMediaCount";

    public static final int resultNone = 0;

    //美颜设置参数
    public static final String smoothStrengthKey = "SmoothStrength";
    public static final String whiteStrengthKey = "WhiteStrength";
    public static final String eyeEnlargeStrengthKey = "EyeEnlargeStrength";
}
