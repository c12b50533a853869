/*
 * Collects JSON field-name constants for the AR networking code, plus one integer status code.
 * ArApiClient builds every request body from these keys rather than from literal strings, so
 * renaming a value here changes the wire format of every request that uses it.
 */
package com.jd.lib.armakeup.network;

public class ArRequestKeys {
    public static final String KEY_STATE = "state";
    public static final String KEY_COLOR_CODE = "colorCode";
    public static final String KEY_TEXT = "text";

    /**
     * KEY_SOFTWARE_VERSION and KEY_VERSION below both map to "version", so either name writes or
     * reads the same JSON field.
     */
    public static final String KEY_SOFTWARE_VERSION = "version";
    public static final String KEY_URL = "url";
    public static final String KEY_MD5 = "md5";
    public static final String KEY_REQUIRED = "required";


    public static final String KEY_CADE = "cade";
    public static final String KEY_CADE_URL = "cadeUrl";
    public static final String KEY_CADE_MD5 = "cadeMd5";

    public static final String KEY_MTNET = "mtnet";
    public static final String KEY_MTNET_URL = "mtnetUrl";
    public static final String KEY_MTNET_MD5 = "mtnetMd5";

    public static final String KEY_REGRESSOR = "regressor";
    public static final String KEY_REGRESSOR_URL = "regressorUrl";
    public static final String KEY_REGRESSOR_MD5 = "regressorMd5";

    public static final String KEY_EYEBROW = "eyebrow";
    public static final String KEY_EYEBROW_URL = "eyebrowUrl";
    public static final String KEY_EYEBROW_MD5 = "eyebrowMd5";

    /**
     * KEY_COLORS names the top-level array that submitColors fills. KEY_COLOR_TYPE carries 1 or 2
     * in that array's elements, depending on the type.
     */
    public static final String KEY_COLORS = "colors";
    public static final String KEY_COLOR_TYPE = "colorType";
    /**
     * Holds the four-letter text null, not a Java null reference.
     */
    public static final String KEY_NULL = "null";
    public static final String KEY_MODEL_ID = "modelId";


    public static final String KEY_JD_URL_ANDROID = "jd_url_android";
    public static final String KEY_JD_MD5_ANDROID = "jd_md5_android";
    public static final String KEY_JD_SIZE_ANDROID = "jd_size_android";

    /**
     * The standard HTTP success status; unlike the other members it is an int, not a field name.
     */
    public static final int HTTP_OK = 200;

    public static final String KEY_JD_SDK_VERSION = "jdSdkVersion";
    public static final String KEY_BODY = "body";
    public static final String KEY_JDJM_SDK_SWITCH = "jdjm_sdk_switch";
    /**
     * The API version uses the short field "v", so it does not clash with the "version" key above.
     */
    public static final String KEY_API_VERSION = "v";
    public static final String KEY_IS_GOOGLE = "isGoogle";
    public static final String KEY_SKU = "sku";
    public static final String KEY_JD_PATTERN_LOGO = "jdPatternLogo";
    public static final String KEY_COLOR = "color";
    public static final String KEY_JD_PATTERN_IMG = "jdPatternImg";
    public static final String KEY_COLOR2 = "color2";
    public static final String KEY_COLOR_NUM = "colorNum";
    public static final String KEY_ALPHA = "alpha";
    /**
     * submitColors writes alpha under wmIntensity for types 1, 2 and 4 but under wmShimmer for
     * type 10.
     */
    public static final String KEY_WM_INTENSITY = "wmIntensity";
    public static final String KEY_WM_TEXTURE = "wmTexture";
    public static final String KEY_WM_COLOR = "wmColor";
    public static final String KEY_RV = "rv";
    public static final String KEY_RC = "rc";
    public static final String KEY_VERSION = "version";
    public static final String KEY_TYPE = "type";
    public static final String KEY_WM_TYPE = "wmType";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_NUM = "num";
    public static final String KEY_WM_SHIMMER = "wmShimmer";
    /**
     * patternId and intensity are the two fields of each object in a color's nested patterns
     * array.
     */
    public static final String KEY_PATTERN_ID = "patternId";
    public static final String KEY_PATTERNS = "patterns";
    public static final String KEY_PATTERN_LOGO = "patternLogo";
    public static final String KEY_PATTERN_IMG = "patternImg";
    public static final String KEY_PATTERN_NAME = "patternName";
    public static final String KEY_PATTERN_TYPE = "patternType";
    public static final String KEY_INTENSITY = "intensity";

}
