/*
 * Defines string constants for event names and parameter keys, grouped loosely by prefix: EVENT_
 * for event names and KEY_ for parameter names, with a few unprefixed ones such as PROCESS_TIME,
 * API_CODE, API_TIME and STEP. The interface declares no methods, so each member is only a value
 * to reference. Every interface field is implicitly public static final, and each here is
 * initialized from a literal, so it is a compile-time constant that javac copies into each class
 * reading it; a changed value reaches those classes only after they are recompiled. The @Keep
 * annotation asks shrinking tools to keep the type.
 */
package com.jd.aips.verify.tracker;

import androidx.annotation.Keep;

/**
 * 埋点事件与参数的常量定义
 */
@Keep
public interface VerifyTracker {

    /** 参数定义 **/
    public static final String EVENT_ALL_PASS = "allpass";
    public static final String EVENT_FACE_BEGIN = "verify_btn_ck";
    public static final String EVENT_LOAD_SO_FAIL = "load_so_fail";
    public static final String EVENT_LOAD_MODEL_FAIL = "load_model_fail";

    public static final String EVENT_REQUEST_BEGIN = "request_begin";
    public static final String EVENT_RESUME = "resume";
    public static final String EVENT_PAUSE = "pause";
    public static final String EVENT_REQUEST_FAIL = "request_fail";
    public static final String EVENT_KILLED = "killed";

    public static final String EVENT_AUTHORITY = "authority";
    /**
     * Unlike most event values here, this literal is camelCase rather than snake_case; string
     * equality is exact, so rewriting it as "check_camera" would yield a different value.
     */
    public static final String EVENT_CHECK_CAMERA = "checkCamera";
    public static final String EVENT_CHECK_FLASH = "check_flash";
    public static final String EVENT_CONFIGURATION_CHANGED = "configuration_changed";
    public static final String EVENT_CAMERA_CREATE = "camera_create";
    public static final String EVENT_CAMERA_OPEN = "camera_open";
    public static final String EVENT_CAMERA_START_PREVIEW = "camera_start_preview";
    public static final String EVENT_FLASH_ON = "flash_on";
    public static final String EVENT_FLASH_OFF = "flash_off";
    public static final String EVENT_CAMERA_STOP_PREVIEW = "camera_stop_preview";
    public static final String EVENT_CAMERA_CLOSE = "camera_close";
    public static final String EVENT_CAMERA_FAIL = "camera_fail";
    public static final String EVENT_CAMERA_PREVIEW_SIZE_CHANGED = "camera_preview_size_changed";

    public static final String EVENT_LOAD_BUNDLE = "load_bundle";
    public static final String EVENT_LOAD_BUNDLE_SUCCESS = "load_bundle_success";
    public static final String EVENT_LOAD_BUNDLE_FAIL = "load_bundle_fail";
    public static final String EVENT_REQUEST_END = "request_end";
    public static final String EVENT_LOAD_MODEL_SUCCESS = "load_model_success";
    public static final String EVENT_ENCRYPT_FAIL = "encrypt_fail";
    public static final String EVENT_DECRYPT_FAIL = "decrypt_fail";
    public static final String EVENT_PASS = "pass";

    public static final String EVENT_EXIT = "exit";
    public static final String EVENT_REJECT = "reject";
    public static final String EVENT_RISK = "risk";
    public static final String EVENT_NO_AUTHORITY = "noauthority";
    public static final String EVENT_ENTER= "enter";

    public static final String EVENT_REPEAT_LAUNCH = "enter_moreHit";//重复初始化
    /**
     * The value "Code" differs from API_CODE ("code") only in letter case; Java string comparison
     * is case-sensitive, so the two constants are unequal and name different parameters.
     */
    public static final String KEY_CODE = "Code";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_VERIFY_ID = "verify_id";

    public static final String KEY_APP_VER_NAME = "appVerName";
    public static final String KEY_BUSINESS_ID = "businessId";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_DEVICE_INFO = "deviceinfo";
    public static final String PROCESS_TIME = "process_time";

    public static final String EVENT_END = "end";
    public static final String EVENT_CRASH = "crash";
    public static final String EVENT_TIMEOUT = "timeout";
    public static final String EVENT_FORMAT_EXCEPTION = "format_exception";

    /**
     * Holds the same literal as EVENT_TIMEOUT, so the two constants are equal strings and cannot
     * be told apart by value alone.
     */
    public static final String KEY_TIMEOUT = "timeout";
    public static final String EVENT_REQUEST = "request";
    public static final String EVENT_EXIT_BUTTON = "exit_button";



    public static final String EVENT_REDIRECT = "redirect";
    public static final String EVENT_NETWORK_WARN = "fs_risk_network_warn";//弱网事件
    public static final String EVENT_SCENE_ERROR = "scene_error";

    public static final String EVENT_FLASH_AUTHORITY = "flash_authority";
    public static final String EVENT_FLASH_NOAUTHORITY = "flash_noauthority";
    public static final String KEY_MSG1 = "msg1";
    public static final String KEY_MSG2 = "msg2";
    public static final String KEY_MSG3 = "msg3";

    public static final String KEY_CONFIG_VER = "config_ver";
    public static final String KEY_CAMERA_API = "camera_api";
    public static final String KEY_CAMERA_ID = "camera_id";
    public static final String KEY_CAMERA_FACE = "camera_face";
    public static final String KEY_ELAPSED_TIME = "elapsed_time";
    public static final String KEY_TIMES = "times";

    public static final String KEY_VALUE = "value";
    public static final String KEY_SIZE = "size";
    public static final String KEY_IS_PREPARED = "is_prepared";
    public static final String KEY_CLICK_MORE = "click_more";

    public static final String EVENT_ENTER_AUTHORITY_PAGE  = "enter_authority_page";

    //申请和验证
    public static final String P_CODE_APPLICATE = "applicate";
    public static final String P_CODE_VERIFY = "verify";
    /**
     * A one-character String, not an int; equals against the Integer 1 returns false, so
     * comparisons need the string form.
     */
    public static final String P_CODE_1 = "1";
    /**
     * The value "p_Code" mixes an underscore with an uppercase letter; because comparison is
     * case-sensitive, "p_code" or "pCode" would be different keys.
     */
    public static final String KEY_P_CODE = "p_Code";
    public static final String EVENT_NOAUTHORITY_NFC = "noauthority_nfc";//NFC授权拒绝事件
    public static final String EVENT_ADDLINFO_PASS = "addlinfo_pass";
    public static final String EVENT_ADDLINFO_REJECT = "addlinfo_reject";
    public static final String EVENT_ALL_REJECT  = "allreject";

    public static final String EVENT_TRY_AGAIN = "try_again";
    public static final String KEY_DATA_LENGTH = "dataLength" ;
    public static final String KEY_ERROR_RESULT_STR = "errorResultStr" ;



    /**
     * The value ends in lowercase "id" ("sdkVerifyid"), unlike KEY_VERIFY_ID ("verify_id") and
     * matching the casing of KEY_SERVER_VERIFY_ID ("serverVerifyid"); all three literals differ,
     * so they name separate parameters.
     */
    public static final String KEY_SDK_VERIFY_ID = "sdkVerifyid";
    public static final String KEY_VERIFY_TOKEN = "verifyToken";
    /**
     * The order final static means the same as static final, and both modifiers are implied for
     * interface fields anyway.
     */
    public final static String KEY_ACTUAL_VERIFY_TOKEN = "actualVerifyToken";
    public static final String KEY_SERVER_VERIFY_ID = "serverVerifyid";
    public static final String KEY_SDK_CODE = "sdkCode";
    public static final String API_CODE = "code";
    public static final String API_TIME = "api_time";
    public static final String KEY_ERROR_MSG = "errorMsg";
    public static final String KEY_EXCEPTION_MSG = "exceptionMsg";
    public static final String KEY_CAUSE = "cause";
    public static final String KEY_MODEL_PATH = "modelPath";
    public static final String KEY_VALUE_NAME = "valueName";

    public static final String EVENT_END_FLASH = "end_flash";


    public static final String KEY_PIN = "pin" ;


    /**
     * KEY_IDBACKSIZE's literal is "idbackSize" with a lowercase "b", while this one is
     * "idFrontSize"; each compares equal only to its exact spelling.
     */
    public static final String KEY_IDFRONTSIZE = "idFrontSize";
    public static final String KEY_IDBACKSIZE = "idbackSize";
    public static final String KEY_FACESIZE = "faceSize";

    public static final String KEY_SECRET_CODE = "secretCode";
    public static final String KEY_BUNDLE_NAME = "bundle_name";

    /**
     * Like PROCESS_TIME, API_CODE and API_TIME, this constant has neither the EVENT_ nor the KEY_
     * prefix, and its literal is the plain word "step".
     */
    public static final String STEP = "step";
}
