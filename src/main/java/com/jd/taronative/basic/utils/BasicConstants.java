/*
 * Holds the string constants shared by the basic module: result-report keys, the directory and
 * file names used for zip templates, and the style keys and values read when measuring text.
 */
package com.jd.taronative.basic.utils;

/**
 * 模块常量
 */
public class BasicConstants {

    public static final String KEY_COUNT = "count";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_SUCCESS_COUNT = "successCount";
    public static final String KEY_ERROR_COUNT = "errorCount";
    public static final String KEY_ERROR_INFO = "errorInfo";
    public static final String KEY_REMAINING_COUNT = "remainingCount";
    public static final String KEY_TIME_CONSUMING = "timeConsuming";
    public static final String KEY_IS_ALL_SUCCESS = "isAllSuccess";
    public static final String KEY_IS_TIMEOUT = "isTimeout";
    public static final String KEY_FROM_CACHE_COUNT = "fromCacheCount";
    public static final String KEY_FROM_DOWNGRADE_COUNT = "fromDowngradeCount";
    public static final String KEY_PARAMETER_ERROR_COUNT = "parameterErrorCount";
    public static final String KEY_SOA_COUNT = "soaCount";
    public static final String KEY_FROM_DOWNLOAD_COUNT = "fromDownloadCount";
    public static final String KEY_IS_FROM_SOA = "isFromSOA";


    //zip相关
    public static final String ROOT_DIR_NAME = "taronative";
    public static final String DOWNLOAD_DIR_NAME = "download";
    /**
     * Zip templates download under ROOT_DIR_NAME/<bizName>/<version> and extract under
     * filesDir/ROOT_DIR_NAME/ZIP_CACHE_DIR_NAME/<bizName>/<version>.
     */
    public static final String ZIP_CACHE_DIR_NAME = "zipcache";
    /**
     * A download is first named TEMP_PREFIX + md5(url) + ZIP_SUFFIX, and the prefix is stripped
     * once the download succeeds.
     */
    public static final String TEMP_PREFIX = ".temp";
    public static final String ZIP_SUFFIX = ".zip";
    /**
     * Both names are matched exactly against files at the top level of an unzipped template:
     * temp.json fills directJson and version.json supplies the version.
     */
    public static final String TEMP_JSON_NAME = "temp.json";
    public static final String VERSION_JSON_NAME = "version.json";


    //文本测量用到的style
    public static final String STYLE_TEXT = "text";
    /**
     * Keys read from the measure params. Size values go through TrackingHelper.parseSizeValue,
     * while font family, weight and text-overflow are read with optString.
     */
    public static final String STYLE_MAX_WIDTH = "max-width";
    public static final String STYLE_MAX_HEIGHT = "max-height";
    public static final String STYLE_LINE_HEIGHT = "line-height";
    public static final String STYLE_MAX_LINES = "max-lines";
    public static final String STYLE_FONT_SIZE = "font-size";
    public static final String STYLE_FONT_FAMILY = "font-family";
    public static final String STYLE_FONT_WEIGHT = "font-weight";
    public static final String STYLE_TEXT_OVERFLOW = "text-overflow";
    public static final String STYLE_WIDTH = "width";
    public static final String STYLE_HEIGHT = "height";
    /**
     * Result key written by both text and rich-text measuring, next to width and height.
     */
    public static final String KEY_LINE_COUNT = "lineCount";

    //font缺省值
    public static final String VALUE_NORMAL = "normal";
    //text-overflow取值
    public static final String VALUE_CLIP = "clip";
    /**
     * ellipsis maps to TextUtils.TruncateAt.END and clip, the default, to no ellipsizing; any
     * other text-overflow value leaves the TextView's setting as it was.
     */
    public static final String VALUE_ELLIPSIS = "ellipsis";

    public static final String LOCAL_TN_TEMP = "localTNTemp";

    public static final String SCVAL_KEY = "scval";
    public static final String SCVAL2_KEY = "scval2";
    public static final String FIXED_TOKEN = "9L5B7V8Z3Q4X6F2A";

}
