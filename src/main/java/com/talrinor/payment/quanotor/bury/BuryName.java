/*
 * Defines a flat set of public static final String fields with literal initializers and nothing
 * else: no methods, no instance state and no logic beyond assigning the literals. Because each
 * initializer is a string literal, each field is a compile-time constant, so javac copies its text
 * into every class that reads it, and a changed value reaches a caller only after that caller is
 * recompiled. Nothing here checks that two fields hold different text, that a value matches its
 * field name, or that a value ends in one of the level letters named in the class comment.
 */
package com.talrinor.payment.quanotor.bury;

/**
* 熵埋点统一命名规则：模块+页面名_描述+等级（I/E/H/W/C）；
* 本类中的常量名和字符串值应保持一致，生成规则：
* 模块+页面名_描述+等级
*
* 尽量不使用缩写
*
* 跟按钮点击相关的加上Click+等级（按钮逻辑肯定不能写到try catch中，如果catch那就不是按钮的逻辑），如果有跳转到另外一个页面的，值后面加上Jump，如果是返回事件，那就加上Back
*
* 尽量字符串值等于常量名
*/
public class BuryName {

    /**
     * Unlike its upper-case name, the value keeps mixed case and ends in a lower-case null word:
     * AbsFragment_start_baseActivity_null. Java string equality is case-sensitive, so a comparison
     * against the upper-case name text will not match what this constant carries. The value also
     * ends in null rather than a level letter, so a filter built on the I/E/H/W/C endings skips
     * it.
     */
    public static final String ABS_FRAGMENT_START_BASE_ACTIVITY_NULL= "AbsFragment_start_baseActivity_null";

    public static final String AKS_REQUEST_HANDLER_GET_DOWNGRADE_HANDLER_I = "AKS_REQUEST_HANDLER_GET_DOWNGRADE_HANDLER_I";

    /**
     * The field name comes from the value by splitting camel-case words at each capital and
     * upper-casing them, keeping their order: AppConfig_getDiskStorage_EXCEPTION gives APP_CONFIG,
     * GET_DISK_STORAGE and EXCEPTION, joined by underscores. Only the name is upper case; the
     * value keeps its class and method casing, so text matching must use the mixed-case form.
     */
    public static final String APP_CONFIG_GET_DISK_STORAGE_EXCEPTION = "AppConfig_getDiskStorage_EXCEPTION";

    /**
     * By the same split, the capital W in checkNetWork starts a new word, so the name reads
     * NET_WORK; a text search for CHECK_NETWORK finds neither this name nor its value, which
     * spells the word checkNetWork.
     */
    public static final String APP_HELPER_CHECK_NET_WORK_EXCEPTION = "AppHelper_checkNetWork_EXCEPTION";

    public static final String APP_HELPER_GET_THEME_MAIN_COLOR_EXCEPTION = "AppHelper_getThemeMainColor_EXCEPTION";

    /**
     * Ends in _E, while BACKGROUND_UTIL_SET_BACKGROUND_EX just below ends in _EX. The two endings
     * are separate keys, and many stems in this class appear with both, for example
     * CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_E and
     * CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_EX; using the other member of a pair files the
     * event under a different string.
     */
    public static final String BACKGROUND_IMAGE_VIEW_ON_DRAW_E = "BACKGROUND_IMAGE_VIEW_ON_DRAW_E";

    public static final String BACKGROUND_UTIL_SET_BACKGROUND_EX = "BACKGROUND_UTIL_SET_BACKGROUND_EX";

    /**
     * The last character of this value is X, which is not one of the letters I, E, H, W or C from
     * the class comment; code that takes the final character as the level will not recognise any
     * key ending in _EX, EXCEPTION or ERROR.
     */
    public static final String BASE_ACTIVITY_SET_STATUS_BAR_TINT_EX = "BASE_ACTIVITY_SET_STATUS_BAR_TINT_EX";

    /**
     * The two BinderHelper keys differ only in the method word, getBinder versus putBinder; both
     * values keep mixed case and spell EXCEPTION out in full instead of ending in a level letter.
     */
    public static final String BINDER_HELPER_GET_BINDER_EXCEPTION = "BinderHelper_getBinder_EXCEPTION";

    public static final String BINDER_HELPER_PUT_BINDER_EXCEPTION = "BinderHelper_putBinder_EXCEPTION";

    /**
     * The value holds a space inside it, static initializer, where the field name uses an
     * underscore; a tool that splits keys on whitespace gets two tokens from this one value, and
     * an exact match must include the space.
     */
    public static final String BINDER_HELPER_STATIC_INITIALIZER_EXCEPTION = "BinderHelper_static initializer_EXCEPTION";

    /**
     * The _1 suffix yields a key distinct from BINDER_HELPER_STATIC_INITIALIZER_EXCEPTION, yet
     * that key's whole value is a prefix of this one, so a startsWith test on the base value
     * returns true for both strings and cannot tell them apart.
     */
    public static final String BINDER_HELPER_STATIC_INITIALIZER_EXCEPTION_1 = "BinderHelper_static initializer_EXCEPTION_1";

    /**
     * BrowserActivity_syncCookie_EXCEPTION follows the mixed-case Class_method_EXCEPTION pattern,
     * while BROWSER_ACTIVITY_ERROR and the two BROWSER_ACTIVITY click keys are upper case; a
     * case-sensitive search on BROWSER_ACTIVITY therefore returns those three values but not this
     * one.
     */
    public static final String BROWSER_ACTIVITY_SYNC_COOKIE_EXCEPTION = "BrowserActivity_syncCookie_EXCEPTION";

    /**
     * The AKS_CRYPTO keys ending in _EX form one set here: DECRYPT, P_7, SM_4 decrypt, SM_4
     * encrypt and SM_3 encrypt. A second set ending in _E sits further down. The two sets do not
     * line up one for one, so each stem has to be checked for which endings it actually has before
     * a call site picks a constant.
     */
    public static final String AKS_CRYPTO_DECRYPT_EX = "AKS_CRYPTO_DECRYPT_EX";

    /**
     * The digit in P7 becomes a word of its own, giving P_7; the same rule writes SM4 as SM_4 and
     * SM3 as SM_3 in the neighbouring names and values, so a search for SM4 without the underscore
     * finds none of them.
     */
    public static final String AKS_CRYPTO_P_7_EX = "AKS_CRYPTO_P_7_EX";

    public static final String AKS_CRYPTO_SM_4_DECRYPT_EX = "AKS_CRYPTO_SM_4_DECRYPT_EX";

    public static final String AKS_CRYPTO_SM_4_ENCRYPT_EX = "AKS_CRYPTO_SM_4_ENCRYPT_EX";

    public static final String AKS_CRYPTO_SM_3_ENCRYPT_EX = "AKS_CRYPTO_SM_3_ENCRYPT_EX";

    /**
     * The three BIOMETRIC_HELPER keys mix two styles: FETCH_SCREEN_STATE_EX and GET_TOKEN_EX are
     * upper case with the short EX ending, while the limitedAction key carries
     * BiometricHelper_limitedAction_EXCEPTION, so a case-sensitive search on BIOMETRIC_HELPER
     * returns only two of the three values.
     */
    public static final String BIOMETRIC_HELPER_FETCH_SCREEN_STATE_EX = "BIOMETRIC_HELPER_FETCH_SCREEN_STATE_EX";

    public static final String BIOMETRIC_HELPER_GET_TOKEN_EX = "BIOMETRIC_HELPER_GET_TOKEN_EX";

    public static final String BIOMETRIC_HELPER_LIMITED_ACTION_EXCEPTION = "BiometricHelper_limitedAction_EXCEPTION";

    /**
     * CARDOPTIMIZEFRAGMENT joins the class words with no underscores, while keys such as
     * CARD_OPTIMIZE_FRAGMENT_SHOW_TIP_DIALOG_ON_CLICK_C further down split them; neither spelling
     * is a substring of the other, so a search must be run in both forms. HIDE and SHOW here share
     * the stem CONFIG_DEFAULT_CHANNEL and differ only in the last word.
     */
    public static final String CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_HIDE = "CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_HIDE";
    public static final String CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_SHOW = "CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_SHOW";
    /**
     * LOAD_SHADING carries no level letter; the same ending appears on PAYSMSFRAGMEN_LOAD_SHADING,
     * PAY_CHECK_PASSWORD_FRAGMENT_LOAD_SHADING and QUICK_TO_CARD_SELECT_TYPE_LOAD_SHADING, so a
     * suffix search on _LOAD_SHADING gathers all four.
     */
    public static final String CARDOPTIMIZEFRAGMENT_LOAD_SHADING = "CARDOPTIMIZEFRAGMENT_LOAD_SHADING";
    /**
     * Whole-class keys in this run spell the level as a word, _INFO or _ERROR, instead of a single
     * letter. CARDOPTIMIZEFRAGMENT, CARDINFOFRAGMENT and CARDINFOPRESENTER each have one key of
     * each word, while CARDOPTIMIZEMODEL has only _ERROR.
     */
    public static final String CARDOPTIMIZEFRAGMENT_INFO = "CARDOPTIMIZEFRAGMENT_INFO";
    public static final String CARDINFOFRAGMENT_INFO = "CARDINFOFRAGMENT_INFO";
    public static final String CARDINFOPRESENTER_INFO = "CARDINFOPRESENTER_INFO";
    public static final String CARDOPTIMIZEMODEL_ERROR = "CARDOPTIMIZEMODEL_ERROR";
    public static final String CARDOPTIMIZEFRAGMENT_ERROR = "CARDOPTIMIZEFRAGMENT_ERROR";
    public static final String BTQUICKFACEVERIFY_ERROR = "BTQUICKFACEVERIFY_ERROR";
    /**
     * BTNLINK_GUIDEPAYTYPE_NEWCASHIER_ERROR runs several words together inside each segment, so
     * the camel-case split that produces other names cannot recover its parts; it can only be
     * matched as the whole literal.
     */
    public static final String BTNLINK_GUIDEPAYTYPE_NEWCASHIER_ERROR = "BTNLINK_GUIDEPAYTYPE_NEWCASHIER_ERROR";
    /**
     * The four BANNER keys form a two-by-two set, LOAD or CLICK crossed with SUCCESS or FAILURE,
     * and none ends in a level letter; since the outcome word comes last, both outcomes of one
     * action share the prefix BANNER_LOAD_ or BANNER_CLICK_.
     */
    public static final String BANNER_LOAD_SUCCESS= "BANNER_LOAD_SUCCESS";
    public static final String BANNER_LOAD_FAILURE= "BANNER_LOAD_FAILURE";
    public static final String BANNER_CLICK_SUCCESS= "BANNER_CLICK_SUCCESS";
    public static final String BANNER_CLICK_FAILURE= "BANNER_CLICK_FAILURE";
    public static final String CARDINFOFRAGMENT_ERROR = "CARDINFOFRAGMENT_ERROR";
    public static final String CARDINFOPRESENTER_ERROR = "CARDINFOPRESENTER_ERROR";
    public static final String BROWSER_ACTIVITY_ERROR= "BROWSER_ACTIVITY_ERROR";
    /**
     * Under the split rule a lower-case m followed by Back gives M_BACK, so M here is part of the
     * description and not a level; the level letter C comes last, after ON_CLICK. The
     * close-listener key beside it differs only in CLOSE versus BACK.
     */
    public static final String BROWSER_ACTIVITY_M_BACK_SDK_LISTENER_ON_CLICK_C = "BROWSER_ACTIVITY_M_BACK_SDK_LISTENER_ON_CLICK_C";
    public static final String BROWSER_ACTIVITY_M_CLOSE_SDK_LISTENER_ON_CLICK_C = "BROWSER_ACTIVITY_M_CLOSE_SDK_LISTENER_ON_CLICK_C";
    /**
     * These fields write the modifiers as final static instead of static final; Java treats both
     * orders the same, so they are still compile-time constants and are inlined into callers in
     * the same way.
     */
    public final static String AREAPICKPRESENTER_ERROR = "AREAPICKPRESENTER_ERROR";
    public final static String CARDOPTIMIZEBTQUICKPRESENTER_ERROR = "CARDOPTIMIZEBTQUICKPRESENTER_ERROR";
    public final static String CARDOPTIMIZEBTQUICKPRESENTER_INFO = "CARDOPTIMIZEBTQUICKPRESENTER_INFO";
    public final static String ACCOUNT_SECURITY_PAGE_ERROR = "ACCOUNT_SECURITY_PAGE_ERROR";

    /**
     * No level letter and no class-method split here; the whole literal
     * BANDCARD_MARKETING_NONE_TOKEN is the key, with BANDCARD run together as one word.
     */
    public final static String BANDCARD_MARKETING_NONE_TOKEN = "BANDCARD_MARKETING_NONE_TOKEN";

    // region 公用弹窗
    public static final String BT_BRAND_SPLIT_PRESENTER_ON_OK_BTN_CLICK_E = "BT_BRAND_SPLIT_PRESENTER_ON_OK_BTN_CLICK_E";
    /**
     * BT_BRAND_SPLIT_PRESENTER has three keys at two levels: ON_OK_BTN_CLICK_E and
     * UPGRADE_ON_FAILURE_E at E, and UPGRADE_I at I. The stem BT_BRAND_SPLIT_PRESENTER_UPGRADE_ is
     * a prefix of both upgrade keys and not of the OK-click key, so it groups just the upgrade
     * events.
     */
    public static final String BT_BRAND_SPLIT_PRESENTER_UPGRADE_ON_FAILURE_E = "BT_BRAND_SPLIT_PRESENTER_UPGRADE_ON_FAILURE_E";
    public static final String BT_BRAND_SPLIT_PRESENTER_UPGRADE_I = "BT_BRAND_SPLIT_PRESENTER_UPGRADE_I";
    public static final String BT_BRAND_UPGRADE_QUERY_E = "BT_BRAND_UPGRADE_QUERY_E";
    public static final String BT_EXTERNAL_BRAND_UPGRADE_PRESENTER_E = "BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E";
    public static final String BT_EXTERNAL_BRAND_UPGRADE_PRESENTER_W = "BT_EXTERNAL_BRAND_SPLITE_PRESENTER_W";
    public static final String BT_EXTERNAL_BRAND_UPGRADE_PRESENTER_I = "BT_EXTERNAL_BRAND_SPLITE_PRESENTER_I";
    // endregion

    public static final String BIO_SET_FRAGMENT_BACK_CLICK_C = "BIO_SET_FRAGMENT_BACK_CLICK_C";

    public static final String CASHIER_FRAGMENT_BACK_LISTENER_ON_CLICK_C = "CASHIER_FRAGMENT_BACK_LISTENER_ON_CLICK_C";
    /**
     * CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE has an _EX key here and an _E key a few fields
     * later, and GO_TO_COMBIN_PAY_ON_FAILURE is split the same way. Each _E value is a prefix of
     * its _EX partner, so a startsWith test on the _E text also accepts the _EX text; only equals
     * separates them.
     */
    public static final String CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_EX = "CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_EX = "CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_EX";

    /**
     * BT_RECOMMEND_ON_CLICK_C includes ON_ before CLICK while BT_REFUEL_CLICK_C does not; both are
     * exact strings, so a key assembled from a pattern instead of taken from the constant would
     * miss one of them.
     */
    public static final String CASHIER_FRAGMENT_BT_RECOMMEND_ON_CLICK_C = "CASHIER_FRAGMENT_BT_RECOMMEND_ON_CLICK_C";
    public static final String CASHIER_FRAGMENT_BT_REFUEL_CLICK_C = "CASHIER_FRAGMENT_BT_REFUEL_CLICK_C";
    public static final String CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_E = "CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_E";
    public static final String CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_E = "CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_E";

    /**
     * The _E set of AKS_CRYPTO keys starts here. AKS_CRYPTO_ENCRYPT_E has no _EX partner in this
     * class; its nearest sibling is AksCrypto_encrypt_EXCEPTION just below, which differs from it
     * in both letter case and ending.
     */
    public static final String AKS_CRYPTO_ENCRYPT_E = "AKS_CRYPTO_ENCRYPT_E";
    public static final String AKS_CRYPTO_ENCRYPT_EXCEPTION = "AksCrypto_encrypt_EXCEPTION";

    public static final String AKS_CRYPTO_DECRYPT_E = "AKS_CRYPTO_DECRYPT_E";

    public static final String AKS_CRYPTO_P_7_E = "AKS_CRYPTO_P_7_E";

    /**
     * GET_RESULT_E exists only at level E; unlike DECRYPT, P_7 and the SM_4 keys, it has no _EX
     * counterpart among the AKS_CRYPTO fields.
     */
    public static final String AKS_CRYPTO_GET_RESULT_E = "AKS_CRYPTO_GET_RESULT_E";

    /**
     * SM_3_E lacks the ENCRYPT word that SM_3_ENCRYPT_EX carries, so the two stems differ and a
     * search for AKS_CRYPTO_SM_3_ENCRYPT finds only the _EX key.
     */
    public static final String AKS_CRYPTO_SM_3_E = "AKS_CRYPTO_SM_3_E";

    public static final String AKS_CRYPTO_SM_4_DECRYPT_E = "AKS_CRYPTO_SM_4_DECRYPT_E";

    public static final String AKS_CRYPTO_SM_4_ENCRYPT_E = "AKS_CRYPTO_SM_4_ENCRYPT_E";

    public static final String BIND_CARD_SEARCH_ADAPTER_E = "BIND_CARD_SEARCH_ADAPTER_E";
    public static final String BIND_CARD_SEARCH_DELEGATE_E = "BIND_CARD_SEARCH_DELEGATE_E";


    /**
     * INIT_LONG_PWD and INIT_MOBILE_PWD share the stem ABS_SAFE_KEYBOARD_ADAPTER_INIT_ and the
     * level I; the same adapter's RELEASE key uses the EX ending instead.
     */
    public static final String ABS_SAFE_KEYBOARD_ADAPTER_INIT_LONG_PWD_I = "ABS_SAFE_KEYBOARD_ADAPTER_INIT_LONG_PWD_I";
    public static final String ABS_SAFE_KEYBOARD_ADAPTER_INIT_MOBILE_PWD_I = "ABS_SAFE_KEYBOARD_ADAPTER_INIT_MOBILE_PWD_I";

    public static final String ABS_SAFE_KEYBOARD_ADAPTER_RELEASE_EX = "ABS_SAFE_KEYBOARD_ADAPTER_RELEASE_EX";

    /**
     * ACCESS_ATTRIBUTE_CHECK_E is one of eleven keys ending in _ATTRIBUTE_CHECK_E, the others
     * starting with BROWSER, FRONT_VERIFY, INSTALL_DIGITAL_CERT, OPEN_PAY, PAY, QUICK_PAY_SET,
     * SCAN_CODE, SETTING, SMALL_FREE and SMALL_FREE_STATE. A suffix filter on _ATTRIBUTE_CHECK_E
     * collects all of them, while each value alone names its entry.
     */
    public static final String ACCESS_ATTRIBUTE_CHECK_E = "ACCESS_ATTRIBUTE_CHECK_E";

    public static final String BASE_PAY_API_DEAL_SUCCESS_RESPONSE_EX = "BASE_PAY_API_DEAL_SUCCESS_RESPONSE_EX";

    /**
     * This is a click event but ends in CLICK_I rather than CLICK_C; the same holds for keys such
     * as AREA_PICK_VIEW_CITY_CHOSEN_CLICK_I and the PAY_NEW_ERROR_DIALOG clicks, so a query for
     * clicks that relies on the _C ending alone misses them.
     */
    public static final String BIO_CLOSE_DIALOG_CANCEL_CLICK_I = "BIO_CLOSE_DIALOG_CANCEL_CLICK_I";
    public static final String BIOMETRIC_HELPER_SCREEN_STATE_CALLBACK_ON_FAILURE_E = "BIOMETRIC_HELPER_SCREEN_STATE_CALLBACK_ON_FAILURE_E";

    /**
     * GET_INIT_TOKEN_ON_FAIL_E uses FAIL where most callback keys use FAILURE; a search for
     * ON_FAILURE does not return it, while ON_FAIL returns both spellings.
     */
    public static final String BIOMETRIC_HELPER_GET_INIT_TOKEN_ON_FAIL_E = "BIOMETRIC_HELPER_GET_INIT_TOKEN_ON_FAIL_E";

    /**
     * ONCLICK is one word here, while most click names split it as ON_CLICK; a search for
     * ON_CLICK_LISTENER therefore misses this key and its CONFIRM_ADDRESS_FRAGMENT and
     * CROSS_BORDER_FRAGMENT counterparts, although all three still end in ON_CLICK_C.
     */
    public static final String AREA_PICK_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C = "AREA_PICK_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C";

    public static final String AREA_PICK_VIEW_CITY_CHOSEN_CLICK_I = "AREA_PICK_VIEW_CITY_CHOSEN_CLICK_I";
    /**
     * OUT_SIDE splits outside into two words, and the event ends in CLICK_I rather than CLICK_C; a
     * filter for this outside-tap event must use the OUT_SIDE spelling exactly.
     */
    public static final String BASE_DIALOG_OUT_SIDE_CANCEL_CLICK_I = "BASE_DIALOG_OUT_SIDE_CANCEL_CLICK_I";

    /**
     * A click key at level E: CASHIER_DESK_BT_PROTOCOL_CLICK_E ends in E, so neither a _C nor an
     * _I click filter picks it up.
     */
    public static final String CASHIER_DESK_BT_PROTOCOL_CLICK_E = "CASHIER_DESK_BT_PROTOCOL_CLICK_E";

    /**
     * In the six BT_FACTORS_MAKEUP_FRAGMENT lifecycle and OK keys the level letter sits in the
     * middle, with BEFORE_PAY or AFTER_PAY after it, as in CREATE_I_BEFORE_PAY. A suffix filter on
     * _I misses all six; matching _I_BEFORE_PAY and _I_AFTER_PAY finds them.
     */
    public static final String BT_FACTORS_MAKEUP_FRAGMENT_CREATE_I_BEFORE_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_CREATE_I_BEFORE_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_DESTROY_I_BEFORE_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_DESTROY_I_BEFORE_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_CREATE_I_AFTER_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_CREATE_I_AFTER_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_DESTROY_I_AFTER_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_DESTROY_I_AFTER_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_OK_CLICK_I_BEFORE_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_OK_CLICK_I_BEFORE_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_OK_CLICK_I_AFTER_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_OK_CLICK_I_AFTER_PAY";

    /**
     * The NOT_SET, VOCATION and IDENTIFICATION keys of BT_FACTORS_MAKEUP_FRAGMENT end in CLICK_I,
     * so unlike the OK and lifecycle keys above they keep the level letter last.
     */
    public static final String BT_FACTORS_MAKEUP_FRAGMENT_NOT_SET_ON_CLICK_I = "BT_FACTORS_MAKEUP_FRAGMENT_NOT_SET_ON_CLICK_I";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_VOCATION_CLICK_I = "BT_FACTORS_MAKEUP_FRAGMENT_VOCATION_CLICK_I";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_IDENTIFICATION_CLICK_I = "BT_FACTORS_MAKEUP_FRAGMENT_IDENTIFICATION_CLICK_I";

    // region burry toc
    public static final String BT_COLLECTION_INFO_OPEN = "BT_COLLECTION_INFO_OPEN";

    /**
     * The six BT_COLLECTION_INFO_ keys (OPEN, BACK, SAVE_INFO, BTNCLICK, SUCCESS, FAILURE) carry
     * no level letter, and BTNCLICK is one word, so a search for BTN_CLICK or CLICK_C does not
     * return it.
     */
    public static final String BT_COLLECTION_INFO_BACK = "BT_COLLECTION_INFO_BACK";

    public static final String BT_COLLECTION_INFO_SAVE_INFO = "BT_COLLECTION_INFO_SAVE_INFO";

    public static final String BT_COLLECTION_INFO_BTNCLICK = "BT_COLLECTION_INFO_BTNCLICK";

    public static final String BT_COLLECTION_INFO_SUCCESS = "BT_COLLECTION_INFO_SUCCESS";

    public static final String BT_COLLECTION_INFO_FAILURE = "BT_COLLECTION_INFO_FAILURE";

    // endregion

    public static final String BT_FACTORS_MAKEUP_PRESENTER_ON_IDENTIFICATION_CLICK_E = "BT_FACTORS_MAKEUP_PRESENTER_ON_IDENTIFICATION_CLICK_E";

    /**
     * These two presenter keys use BT_FACTORS_MAKEUP_PRESENTER while the keys above use
     * BT_FACTORS_MAKEUP_FRAGMENT; BT_FACTORS_REPLENISH_PRESENTER_E also starts with BT_FACTORS_,
     * so that shorter prefix gathers all three groups.
     */
    public static final String BT_FACTORS_MAKEUP_PRESENTER_OK_CLICK_ON_FAILURE_E = "BT_FACTORS_MAKEUP_PRESENTER_OK_CLICK_ON_FAILURE_E";
    public static final String BT_FACTORS_MAKEUP_PRESENTER_OK_CLICK_ON_FAILURE_EX = "BT_FACTORS_MAKEUP_PRESENTER_OK_CLICK_ON_FAILURE_EX";

    public static final String BT_FACTORS_REPLENISH_PRESENTER_E = "BT_FACTORS_REPLENISH_PRESENTER_E";

    /**
     * SPLITE contains SPLIT, so a substring search for SPLIT also returns these BT_FREE_SPLITE
     * keys and the SPLITE values sent by the BT_EXTERNAL_BRAND_UPGRADE_PRESENTER fields.
     */
    public static final String BT_FREE_SPLITE_GOODS_ADAPTER_ERROR = "BT_FREE_SPLITE_GOODS_ADAPTER_ERROR";

    public static final String BT_FREE_SPLITE_PRESENTER_ERROR = "BT_FREE_SPLITE_PRESENTER_ERROR";

    /**
     * CARD_INFO_GET_ADAPTIVE_BANK_COUNT_I has no FRAGMENT word, so a search on CARD_INFO_FRAGMENT_
     * returns the four click keys after it but not this one; CARD_INFO_ covers both, and does not
     * match the CARDINFO keys, which have no underscore.
     */
    public static final String CARD_INFO_GET_ADAPTIVE_BANK_COUNT_I = "CARD_INFO_GET_ADAPTIVE_BANK_COUNT_I";
    public static final String CARD_INFO_FRAGMENT_INIT_TITLE_BAR_ON_CLICK_C = "CARD_INFO_FRAGMENT_INIT_TITLE_BAR_ON_CLICK_C";
    public static final String CARD_INFO_FRAGMENT_INIT_PROTOCOL_ON_CLICK_C = "CARD_INFO_FRAGMENT_INIT_PROTOCOL_ON_CLICK_C";
    public static final String CARD_INFO_FRAGMENT_INIT_PROTOCOL_BANK_CLICK_C = "CARD_INFO_FRAGMENT_INIT_PROTOCOL_BANK_CLICK_C";
    public static final String CARD_INFO_FRAGMENT_SET_CARD_NUM_TIP_ON_CLICK_LISTENER_ON_CLICK_C = "CARD_INFO_FRAGMENT_SET_CARD_NUM_TIP_ON_CLICK_LISTENER_ON_CLICK_C";

    /**
     * ON_CLICK_TITLE_RIGHT_ON_CLICK_C holds ON_CLICK twice; the whole string is the key, and
     * nothing here collapses the repeat.
     */
    public static final String CARD_REAL_NAME_SUCCESS_FRAGMENT_ON_CLICK_TITLE_RIGHT_ON_CLICK_C = "CARD_REAL_NAME_SUCCESS_FRAGMENT_ON_CLICK_TITLE_RIGHT_ON_CLICK_C";
    public static final String CARD_REAL_NAME_SUCCESS_FRAGMENT_NEXT_CLICK_C = "CARD_REAL_NAME_SUCCESS_FRAGMENT_NEXT_CLICK_C";



    /**
     * SHOW_REVENUE_INPUT_E and HIDE_REVENUE_INPUT_E differ only in the verb, so a contains test on
     * REVENUE_INPUT_E matches both while each equals test matches one.
     */
    public static final String CARD_OPTIMIZE_FRAGMENT_UPDATE_NEXT_BUTTON_STATE_E = "CARD_OPTIMIZE_FRAGMENT_UPDATE_NEXT_BUTTON_STATE_E";
    public static final String CARD_OPTIMIZE_FRAGMENT_SHOW_TIP_DIALOG_ON_CLICK_C = "CARD_OPTIMIZE_FRAGMENT_SHOW_TIP_DIALOG_ON_CLICK_C";
    public static final String CARD_OPTIMIZE_FRAGMENT_SHOW_BIND_DIS_DIALOG_ON_CLICK_C = "CARD_OPTIMIZE_FRAGMENT_SHOW_BIND_DIS_DIALOG_ON_CLICK_C";
    public static final String CARD_OPTIMIZE_FRAGMENT_SHOW_REVENUE_INPUT_E = "CARD_OPTIMIZE_FRAGMENT_SHOW_REVENUE_INPUT_E";
    public static final String CARD_OPTIMIZE_FRAGMENT_HIDE_REVENUE_INPUT_E = "CARD_OPTIMIZE_FRAGMENT_HIDE_REVENUE_INPUT_E";
    public static final String CARD_OPTIMIZE_FRAGMENT_SHOW_REALNAME_TIP_E = "CARD_OPTIMIZE_FRAGMENT_SHOW_REALNAME_TIP_E";
    public static final String CARD_OPTIMIZE_FRAGMENT_INIT_BT_PROTOCOL_ON_CLICK_C = "CARD_OPTIMIZE_FRAGMENT_INIT_BT_PROTOCOL_ON_CLICK_C";
    public static final String CARD_OPTIMIZE_FRAGMENT_INIT_PROTOCOL_PAY_CLICK_C = "CARD_OPTIMIZE_FRAGMENT_INIT_PROTOCOL_PAY_CLICK_C";
    public static final String CARD_OPTIMIZE_FRAGMENT_INIT_PROTOCOL_BANK_CLICK_C = "CARD_OPTIMIZE_FRAGMENT_INIT_PROTOCOL_BANK_CLICK_C";
    public static final String CARD_OPTIMIZE_FRAGMENT_INIT_OCR_ON_CLICK_C = "CARD_OPTIMIZE_FRAGMENT_INIT_OCR_ON_CLICK_C";
    /**
     * ERROR_MISS_DATA puts the level word in the middle and ends in a description, so it falls
     * outside filters that expect the level as the final part.
     */
    public static final String CARD_OPTIMIZE_FRAGMENT_ERROR_MISS_DATA = "CARD_OPTIMIZE_FRAGMENT_ERROR_MISS_DATA";


    /**
     * The class words CARD_OPTIMIZE_MODEL appear twice, once as the page part and again as the
     * description; the same doubling shows in OK_MANAGER_OK_MANAGER_EXCEPTION and
     * LOCAL_QUERY_OKP_RESULT_DATA_LOCAL_QUERY_OKP_RESULT_DATA_E.
     */
    public static final String CARD_OPTIMIZE_MODEL_CARD_OPTIMIZE_MODEL_E= "CARD_OPTIMIZE_MODEL_CARD_OPTIMIZE_MODEL_E";


    /**
     * Only this BT_QUICK presenter key uses the mixed-case value
     * CardOptimizeBtQuickPresenter_onSuccess_ERROR; its three neighbours are upper case, so a
     * case-sensitive search on CARD_OPTIMIZE_BT_QUICK_PRESENTER returns three of four.
     */
    public static final String CARD_OPTIMIZE_BT_QUICK_PRESENTER_ON_SUCCESS_ERROR = "CardOptimizeBtQuickPresenter_onSuccess_ERROR";
    public static final String CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_E = "CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_E";
    public static final String CARD_OPTIMIZE_BT_QUICK_PRESENTER_INVOKE_OCR_ON_FAILURE_EX = "CARD_OPTIMIZE_BT_QUICK_PRESENTER_INVOKE_OCR_ON_FAILURE_EX";
    public static final String CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_EX = "CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_EX";

    /**
     * CARD_OPTIMIZE_PRESENTER_INVOKE_OCR_ON_FAILURE_EX differs from the BT_QUICK presenter's OCR
     * key only by the missing BT_QUICK_ words; neither string is a prefix of the other, so each
     * needs its own filter.
     */
    public static final String CARD_OPTIMIZE_PRESENTER_INVOKE_OCR_ON_FAILURE_EX = "CARD_OPTIMIZE_PRESENTER_INVOKE_OCR_ON_FAILURE_EX";

    public static final String CARD_OPTIMIZE_SEARCH_E = "CARD_OPTIMIZE_SEARCH_E";

    public static final String CASHIER_DISTRIBUTE_E = "CASHIER_DISTRIBUTE_E";

    public static final String CASHIER_DISTRIBUTE_I = "CASHIER_DISTRIBUTE_I";


    public static final String BROWSER_ATTRIBUTE_CHECK_E = "BROWSER_ATTRIBUTE_CHECK_E";



    /**
     * The three CHECK_LONG_PASSWORD_FRAGMENT clicks and two dialog clicks all end in _C; the
     * BEFORE_SET_SHORT_PRESENTER key between them also starts with CHECK_LONG_PASSWORD_, but a
     * CHECK_LONG_PASSWORD_FRAGMENT_ prefix leaves it out.
     */
    public static final String CHECK_LONG_PASSWORD_FRAGMENT_FORGET_PWD_CLICK_C = "CHECK_LONG_PASSWORD_FRAGMENT_FORGET_PWD_CLICK_C";
    public static final String CHECK_LONG_PASSWORD_FRAGMENT_BACK_CLICK_C = "CHECK_LONG_PASSWORD_FRAGMENT_BACK_CLICK_C";
    public static final String CHECK_LONG_PASSWORD_FRAGMENT_NEXT_CLICK_C = "CHECK_LONG_PASSWORD_FRAGMENT_NEXT_CLICK_C";

    public static final String CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_PRESENTER_NEXT_CLICK_ON_SUCCESS_E = "CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_PRESENTER_NEXT_CLICK_ON_SUCCESS_E";

    public static final String CHECK_LONG_PASSWORD_FRAGMENT_CANCEL_SET_MOBILE_PWD_DIALOG_CANCEL_CLICK_C = "CHECK_LONG_PASSWORD_FRAGMENT_CANCEL_SET_MOBILE_PWD_DIALOG_CANCEL_CLICK_C";
    public static final String CHECK_LONG_PASSWORD_FRAGMENT_CANCEL_SET_MOBILE_PWD_DIALOG_OK_CLICK_C = "CHECK_LONG_PASSWORD_FRAGMENT_CANCEL_SET_MOBILE_PWD_DIALOG_OK_CLICK_C";

    /**
     * Each CERT_UTIL operation has an _E and an _EX key. For IS_DELETE_CERT_SUCCESS the _E value
     * is a prefix of the _EX value; for CHECK_APPLY_CERT_WITH_WSKEY the _E value adds
     * GET_MOBILE_CERT_RESULT_MESSAGE, so neither is a prefix of the other.
     */
    public static final String CERT_UTIL_CHECK_APPLY_CERT_WITH_WSKEY_GET_MOBILE_CERT_RESULT_MESSAGE_E = "CERT_UTIL_CHECK_APPLY_CERT_WITH_WSKEY_GET_MOBILE_CERT_RESULT_MESSAGE_E";
    public static final String CERT_UTIL_IS_DELETE_CERT_SUCCESS_E = "CERT_UTIL_IS_DELETE_CERT_SUCCESS_E";
    public static final String CERT_UTIL_CHECK_APPLY_CERT_WITH_WSKEY_EX = "CERT_UTIL_CHECK_APPLY_CERT_WITH_WSKEY_EX";
    public static final String CERT_UTIL_IS_DELETE_CERT_SUCCESS_EX = "CERT_UTIL_IS_DELETE_CERT_SUCCESS_EX";

    /**
     * Both CheckUtil keys use mixed-case values; the camel split turns isFormatRight into
     * IS_FORMAT_RIGHT and isPassword into IS_PASSWORD in the names.
     */
    public static final String CHECK_UTIL_IS_PASSWORD_EXCEPTION = "CheckUtil_isPassword_EXCEPTION";
    public static final String CHECK_UTIL_IS_FORMAT_RIGHT_EXCEPTION = "CheckUtil_isFormatRight_EXCEPTION";

    /**
     * Three CONTINUE_TO_PAY_FRAGMENT keys end in _C, while CHANNEL_CLICK_I ends in I, so the
     * fragment's click events are spread over two level letters.
     */
    public static final String CONTINUE_TO_PAY_FRAGMENT_BACK_CLICK_C = "CONTINUE_TO_PAY_FRAGMENT_BACK_CLICK_C";
    public static final String CONTINUE_TO_PAY_FRAGMENT_CANCEL_CONTINUE_PAY_DIALOG_CANCEL_CLICK_C = "CONTINUE_TO_PAY_FRAGMENT_CANCEL_CONTINUE_PAY_DIALOG_CANCEL_CLICK_C";
    public static final String CONTINUE_TO_PAY_FRAGMENT_CHANNEL_CLICK_I = "CONTINUE_TO_PAY_FRAGMENT_CHANNEL_CLICK_I";
    public static final String CONTINUE_TO_PAY_FRAGMENT_M_PAY_CLICK_ON_CLICK_C = "CONTINUE_TO_PAY_FRAGMENT_M_PAY_CLICK_ON_CLICK_C";

    /**
     * GET_HYBRID_PAY_CHANNEL_LIST_ON_FAILURE has both endings; the _E value is a prefix of the _EX
     * value, as with the other E/EX pairs.
     */
    public static final String CHANNEL_PRESENTER_GET_HYBRID_PAY_CHANNEL_LIST_ON_FAILURE_E = "CHANNEL_PRESENTER_GET_HYBRID_PAY_CHANNEL_LIST_ON_FAILURE_E";
    public static final String CHANNEL_PRESENTER_GET_HYBRID_PAY_CHANNEL_LIST_ON_FAILURE_EX = "CHANNEL_PRESENTER_GET_HYBRID_PAY_CHANNEL_LIST_ON_FAILURE_EX";

    public static final String CONTINUE_TO_PAY_FRAGMENT_INIT_PAY_CHANNEL_LIST_E = "CONTINUE_TO_PAY_FRAGMENT_INIT_PAY_CHANNEL_LIST_E";

    /**
     * Four CASHIER_FRAGMENT click keys end in CLICK_C, and QUERY_COUPON_LIST_ON_FAILURE appears
     * with _EX here and _E right after; two more click keys follow the _E one.
     */
    public static final String CASHIER_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C = "CASHIER_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C";
    public static final String CASHIER_FRAGMENT_SHOW_RECOMMEND_DIALOG_CANCEL_CLICK_C = "CASHIER_FRAGMENT_SHOW_RECOMMEND_DIALOG_CANCEL_CLICK_C";
    public static final String CASHIER_FRAGMENT_SHOW_RECOMMEND_DIALOG_OK_CLICK_C = "CASHIER_FRAGMENT_SHOW_RECOMMEND_DIALOG_OK_CLICK_C";
    public static final String CASHIER_FRAGMENT_SHOW_BT_REFUEL_DIALOG_OK_CLICK_C = "CASHIER_FRAGMENT_SHOW_BT_REFUEL_DIALOG_OK_CLICK_C";
    public static final String CASHIER_FRAGMENT_QUERY_COUPON_LIST_ON_FAILURE_EX = "CASHIER_FRAGMENT_QUERY_COUPON_LIST_ON_FAILURE_EX";

    public static final String CASHIER_FRAGMENT_QUERY_COUPON_LIST_ON_FAILURE_E = "CASHIER_FRAGMENT_QUERY_COUPON_LIST_ON_FAILURE_E";
    public static final String CASHIER_FRAGMENT_M_TO_ADD_BANKCARD_CLICK_ON_CLICK_C = "CASHIER_FRAGMENT_M_TO_ADD_BANKCARD_CLICK_ON_CLICK_C";
    public static final String CASHIER_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C = "CASHIER_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C";


    /**
     * The trailing INFO here belongs to the BT_COLLECTION_INFO stem, not a level word, so a filter
     * that reads a final _INFO as the info level would misclassify this key. The three CANTUSE
     * keys after it have no level at all.
     */
    public static final String CASHIER_PAY_ACTION_BT_COLLECTION_INFO = "CASHIER_PAY_ACTION_BT_COLLECTION_INFO";
    /**
     * A click on the section header is recorded at I, and the value keeps
     * ON_BIND_SECTION_HEADER_VIEW_HOLDER as the description before ON_CLICK_I.
     */
    public static final String CASHIER_PAY_CHANNEL_ADAPTER_ON_BIND_SECTION_HEADER_VIEW_HOLDER_ON_CLICK_I = "CASHIER_PAY_CHANNEL_ADAPTER_ON_BIND_SECTION_HEADER_VIEW_HOLDER_ON_CLICK_I";
    public static final String CASHIER_PAY_BT_COUPON_DEFAULTCOUPON_CANTUSE = "CASHIER_PAY_BT_COUPON_DEFAULTCOUPON_CANTUSE";
    public static final String CASHIER_PAY_COMMON_COUPON_DEFAULTCOUPON_CANTUSE = "CASHIER_PAY_COMMON_COUPON_DEFAULTCOUPON_CANTUSE";
    public static final String CASHIER_PAY_CONFIRM_PAYMODE_CANTUSE = "CASHIER_PAY_CONFIRM_PAYMODE_CANTUSE";


    /**
     * CHANNELFRAGMENT_ERROR and CHANNELFRAGMENT_INFO join the words, while the two click keys
     * between them use CHANNEL_FRAGMENT_ with an underscore; a search for one spelling does not
     * return the other.
     */
    public static final String CHANNELFRAGMENT_ERROR = "CHANNELFRAGMENT_ERROR";
    public static final String CHANNEL_FRAGMENT_SHOW_CUSTOM_TITLE_BAR_BACK_CLICK_C = "CHANNEL_FRAGMENT_SHOW_CUSTOM_TITLE_BAR_BACK_CLICK_C";
    public static final String CHANNEL_FRAGMENT_BACK_CLICK_C = "CHANNEL_FRAGMENT_BACK_CLICK_C";
    public static final String CHANNELFRAGMENT_INFO = "CHANNELFRAGMENT_INFO";


    /**
     * CONFIRMADDRESSPRESENTER joins the class words; the three click keys below use
     * CONFIRM_ADDRESS_FRAGMENT_, so presenter and fragment keys share no common prefix longer than
     * CONFIRM.
     */
    public static final String CONFIRMADDRESSPRESENTER_ERROR = "CONFIRMADDRESSPRESENTER_ERROR";
    public static final String CONFIRMADDRESSPRESENTER_INFO = "CONFIRMADDRESSPRESENTER_INFO";

    public static final String CONFIRM_ADDRESS_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C = "CONFIRM_ADDRESS_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C";
    public static final String CONFIRM_ADDRESS_FRAGMENT_M_NEXT_BTN_ON_CLICK_LISTENER_ON_CLICK_C = "CONFIRM_ADDRESS_FRAGMENT_M_NEXT_BTN_ON_CLICK_LISTENER_ON_CLICK_C";
    public static final String CONFIRM_ADDRESS_FRAGMENT_SELECT_ADDRESS_ON_CLICK_LISTENER_ON_CLICK_C = "CONFIRM_ADDRESS_FRAGMENT_SELECT_ADDRESS_ON_CLICK_LISTENER_ON_CLICK_C";

    public static final String CASHIER_OPTIMIZE_FRAGMENT_E = "CASHIER_OPTIMIZE_FRAGMENT_E";

    public static final String CONTINUE_PAYMENT_ADAPTER_ON_COUPON_CLICK_I = "CONTINUE_PAYMENT_ADAPTER_ON_COUPON_CLICK_I";
    public static final String CONTINUE_PAYMENT_ADAPTER_ON_COUPON_CLICK_E = "CONTINUE_PAYMENT_ADAPTER_ON_COUPON_CLICK_E";
    public static final String CONTINUE_PAYMENT_ADAPTER_ON_INSTALLMENT_CLICK_I = "CONTINUE_PAYMENT_ADAPTER_ON_INSTALLMENT_CLICK_I";


    /**
     * INSTALMENT is spelled with one L here and in CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E,
     * while keys such as INSTALLMENT_FRAGMENT_BACK_CLICK_C use two; a search for INSTALLMENT
     * misses the one-L keys, and INSTAL matches both spellings.
     */
    public static final String CASHIER_INSTALMENT_ADAPTER_INSTALMENT_CLICK_C = "CASHIER_INSTALMENT_ADAPTER_INSTALMENT_CLICK_C";
    public static final String CASHIER_OPTIMIZE_PRESENTER_E = "CASHIER_OPTIMIZE_PRESENTER_E";
    /**
     * QUERY_COUPON_LIST has one key per callback outcome: ON_EXCEPTION_EX, ON_SUCCESS_E and
     * ON_FAILURE_E. A success callback here is recorded at E, so the outcome word, not the level
     * letter, tells success from failure; ON_ALLOWANCE_DETAIL_CLICK below follows the same
     * three-way shape.
     */
    public static final String CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_EXCEPTION_EX = "CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_EXCEPTION_EX";
    public static final String CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_SUCCESS_E = "CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_SUCCESS_E";
    public static final String CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E = "CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E";
    public static final String CASHIER_OPTIMIZE_PRESENTER_GOTO_PAY_CHANNEL_E = "CASHIER_OPTIMIZE_PRESENTER_GOTO_PAY_CHANNEL_E";
    public static final String CASHIER_OPTIMIZE_PRESENTER_CHANGE_PLAN_E = "CASHIER_OPTIMIZE_PRESENTER_CHANGE_PLAN_E";
    public static final String CASHIER_FRAGMENT_TIP_ON_CLICK_C = "CASHIER_FRAGMENT_TIP_ON_CLICK_C";

    public static final String CASHIER_OPTIMIZE_FRAGMENT_COUPON_CLICK_E = "CASHIER_OPTIMIZE_FRAGMENT_COUPON_CLICK_E";
    public static final String CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E = "CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E";

    public static final String CASHIER_OPTIMIZE_PRESENTER_ON_ALLOWANCE_DETAIL_CLICK_ON_SUCCESS_E = "CASHIER_OPTIMIZE_PRESENTER_ON_ALLOWANCE_DETAIL_CLICK_ON_SUCCESS_E";
    public static final String CASHIER_OPTIMIZE_PRESENTER_ON_ALLOWANCE_DETAIL_CLICK_ON_FAILURE_E = "CASHIER_OPTIMIZE_PRESENTER_ON_ALLOWANCE_DETAIL_CLICK_ON_FAILURE_E";
    public static final String CASHIER_OPTIMIZE_PRESENTER_ON_ALLOWANCE_DETAIL_CLICK_ON_EXCEPTION_EX = "CASHIER_OPTIMIZE_PRESENTER_ON_ALLOWANCE_DETAIL_CLICK_ON_EXCEPTION_EX";


    /**
     * The URL_NULL field's value drops the CASHIER_RECOMMEND_ prefix and reads
     * BT_ACTIVATE_URL_NULL, so a search for the CASHIER_RECOMMEND_BT_ACTIVATE prefix finds the
     * BTN_NULL value but not this one.
     */
    public static final String CASHIER_RECOMMEND_BT_ACTIVATE_BTN_NULL = "CASHIER_RECOMMEND_BT_ACTIVATE_BTN_NULL";
    public static final String CASHIER_RECOMMEND_BT_ACTIVATE_URL_NULL = "BT_ACTIVATE_URL_NULL";


    public static final String CONTINUE_PAYMENT_ADAPTER_GO_TO_SELECT_COUPON_PASSIVE_E = "CONTINUE_PAYMENT_ADAPTER_GO_TO_SELECT_COUPON_PASSIVE_E";

    /**
     * GET_PLAN_INFO for the continue-payment adapter has five keys: ON_FAILURE_E, E,
     * ON_EXCEPTION_EX, ON_SUCCESS_W and ON_SUCCESS_E. ON_SUCCESS comes at both W and E, so the
     * success callback itself has two separate keys.
     */
    public static final String CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_FAILURE_E = "CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_FAILURE_E";
    public static final String CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_E = "CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_E";
    public static final String CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_EXCEPTION_EX = "CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_EXCEPTION_EX";
    public static final String CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_SUCCESS_W = "CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_SUCCESS_W";
    public static final String CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_SUCCESS_E = "CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_SUCCESS_E";

    /**
     * QUERY_COUPON_PASSIVE_LIST has four keys; as with GET_PLAN_INFO above, ON_SUCCESS appears at
     * both E and W, and ON_EXCEPTION uses the EX ending.
     */
    public static final String CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_EXCEPTION_EX = "CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_EXCEPTION_EX";
    public static final String CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_FAILURE_E = "CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_FAILURE_E";
    public static final String CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_SUCCESS_E = "CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_SUCCESS_E";
    public static final String CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_SUCCESS_W = "CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_SUCCESS_W";

    /**
     * A contains test on NOT_USE_CLICK_C returns both the NOT_USE and FOOT_NOT_USE keys of this
     * fragment, and also the COUPON_FRAGMENT and TITLE_NOT_USE keys further down.
     */
    public static final String COMMON_COUPON_FRAGMENT_COUPON_CLICK_I = "COMMON_COUPON_FRAGMENT_COUPON_CLICK_I";
    public static final String COMMON_COUPON_FRAGMENT_NOT_USE_CLICK_C = "COMMON_COUPON_FRAGMENT_NOT_USE_CLICK_C";
    public static final String COMMON_COUPON_FRAGMENT_BACK_CLICK_C = "COMMON_COUPON_FRAGMENT_BACK_CLICK_C";
    public static final String COMMON_COUPON_FRAGMENT_FOOT_NOT_USE_CLICK_C = "COMMON_COUPON_FRAGMENT_FOOT_NOT_USE_CLICK_C";

    /**
     * The QUICK_TO_CARD presenter keys share the QUERY_COMMON_COUPON_LIST_ON_FAILURE description
     * with the plain COMMON_COUPON_PRESENTER keys; only the QUICK_TO_CARD_ words in the prefix set
     * them apart.
     */
    public static final String COMMON_COUPON_QUICK_TO_CARD_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_EX = "COMMON_COUPON_QUICK_TO_CARD_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_EX";
    public static final String COMMON_COUPON_QUICK_TO_CARD_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_E = "COMMON_COUPON_QUICK_TO_CARD_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_E";


    public static final String COMMON_COUPON_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_EX = "COMMON_COUPON_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_EX";
    public static final String COMMON_COUPON_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_E = "COMMON_COUPON_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_E";

    public static final String CONTINUE_COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "CONTINUE_COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";
    public static final String CONTINUE_COUPON_PRESENTER_GET_PLAN_INFO_ON_EXCEPTION_EX = "CONTINUE_COUPON_PRESENTER_GET_PLAN_INFO_ON_EXCEPTION_EX";

    /**
     * The three ConvertUtil conversion keys differ only in the target type word, Int, Float or
     * Double, all in the mixed-case Class_method_EXCEPTION form.
     */
    public static final String CONVERT_UTIL_CONVERT_STR_TO_INT_EXCEPTION = "ConvertUtil_convertStrToInt_EXCEPTION";
    public static final String CONVERT_UTIL_CONVERT_STR_TO_FLOAT_EXCEPTION = "ConvertUtil_convertStrToFloat_EXCEPTION";
    public static final String CONVERT_UTIL_CONVERT_STR_TO_DOUBLE_EXCEPTION = "ConvertUtil_convertStrToDouble_EXCEPTION";



    /**
     * These whole-class keys join the class words and end in _ERROR or _INFO.
     * COMBINEPAYMENTPRESENTER and COMBINEPAYMENTMETHODSPRESENTER both start with COMBINEPAYMENT,
     * so a prefix search on that returns both classes' keys.
     */
    public static final String CONTINUEPAYMENTPRESENTER_ERROR = "CONTINUEPAYMENTPRESENTER_ERROR";
    public static final String CONTINUEPAYMENTPRESENTER_INFO = "CONTINUEPAYMENTPRESENTER_INFO";

    public static final String CONTINUETOPAYFRAGMENT_ERROR = "CONTINUETOPAYFRAGMENT_ERROR";
    public static final String CONTINUETOPAYFRAGMENT_INFO = "CONTINUETOPAYFRAGMENT_INFO";

    public static final String COMBINEINSTALLMENTPASSIVEPRESENTER_ERROR = "COMBINEINSTALLMENTPASSIVEPRESENTER_ERROR";

    public static final String COMBINEINSTALLMENTPRESENTER_ERROR = "COMBINEINSTALLMENTPRESENTER_ERROR";

    public static final String COMBINECOUPONPRESENTER_ERROR = "COMBINECOUPONPRESENTER_ERROR";

    public static final String COMBINEPAYMENTMETHODSFRAGMENT_ERROR = "COMBINEPAYMENTMETHODSFRAGMENT_ERROR";

    public static final String COMBINEPAYMENTMETHODSPRESENTER_ERROR = "COMBINEPAYMENTMETHODSPRESENTER_ERROR";

    public static final String COMBINEPAYMENTPRESENTER_ERROR = "COMBINEPAYMENTPRESENTER_ERROR";
    public static final String COMBINEPAYMENTPRESENTER_INFO = "COMBINEPAYMENTPRESENTER_INFO";


    /**************************组合支付*************************/

    public static final String COMBINE_COUPON_PASSIVE_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "COMBINE_COUPON_PASSIVE_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";
    /**
     * The underscored COMBINE_ keys in this block mirror the joined-word keys above but with words
     * split; a search on COMBINE_ returns only this form and COMBINE returns both.
     */
    public static final String COMBINE_COUPON_PASSIVE_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "COMBINE_COUPON_PASSIVE_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String COMBINE_COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "COMBINE_COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";
    /**
     * COMBINE_PAYMENT_METHODS_FRAGMENT records a back click at C and a list item click at I.
     */
    public static final String COMBINE_PAYMENT_METHODS_FRAGMENT_BACK_CLICK_C = "COMBINE_PAYMENT_METHODS_FRAGMENT_BACK_CLICK_C";
    public static final String COMBINE_PAYMENT_METHODS_FRAGMENT_ITEM_CLICK_I = "COMBINE_PAYMENT_METHODS_FRAGMENT_ITEM_CLICK_I";
    public static final String COMBINE_PAYMENT_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "COMBINE_PAYMENT_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";
    public static final String COMBINE_PAYMENT_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "COMBINE_PAYMENT_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E = "COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E";
    public static final String COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX = "COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX";

    public static final String COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_PASSIVE_LIST_ON_FAILURE_E = "COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_PASSIVE_LIST_ON_FAILURE_E";
    public static final String COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_PASSIVE_LIST_ON_FAILURE_EX = "COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_PASSIVE_LIST_ON_FAILURE_EX";

    /**
     * The DIMENSION_PIXEL_SIZE key here uses the mixed-case value
     * ConvertUtil_getDimensionPixelSize_EXCEPTION, while its W partner further down is upper case,
     * so the two do not share a common case-sensitive prefix beyond nothing.
     */
    public static final String CONVERT_UTIL_GET_DIMENSION_PIXEL_SIZE_EXCEPTION = "ConvertUtil_getDimensionPixelSize_EXCEPTION";
    public static final String COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";
    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_E = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_E";

    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_I = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_I";
    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_E = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_E";

    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_EX = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_EX";
    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_E = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_E";

    /**
     * UPDATE_PAY_CONFIG adds ON_REFUSE as a third non-success callback word beside ON_FAILURE and
     * ON_EXCEPTION; it also has a bare E and an E_1, which are distinct strings that share the E
     * prefix.
     */
    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_REFUSE_E = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_REFUSE_E";
    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_FAILURE_E = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_FAILURE_E";
    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_E_1 = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_E_1";
    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_EXCEPTION_EX = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_EXCEPTION_EX";
    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_E = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_E";

    public static final String COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E = "COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E";
    public static final String COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E_1 = "COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E_1";

    /**
     * VISIT_CONTROL uses PRE_CALL_E for a step before the callbacks, plus ON_FAILURE_E,
     * ON_SUCCESS_E, ON_EXCEPTION_EX, E and E_1, six keys in all.
     */
    public static final String COUNTER_ACTIVITY_PREPARE_PAY_CONTROL_I = "COUNTER_ACTIVITY_PREPARE_PAY_CONTROL_I";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_FAILURE_E = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_FAILURE_E";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_SUCCESS_E = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_SUCCESS_E";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_PRE_CALL_E = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_PRE_CALL_E";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_EXCEPTION_EX = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_EXCEPTION_EX";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E_1 = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E_1";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E";

    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_EXCEPTION_EX = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_EXCEPTION_EX";
    /**
     * The digit 2 stands as its own word between GET and CODE, per the digit rule; GET_2_CODE_PAY
     * then has eight keys covering failure, refuse, success at E and I, exception, and a bare E
     * with an E_1.
     */
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_FAILURE_E = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_FAILURE_E";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_REFUSE_E = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_REFUSE_E";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_E = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_E";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_I = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_I";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_EXCEPTION_EX = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_EXCEPTION_EX";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E_1 = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E_1";

    /**
     * The numbered suffixes are labels, not positions: PAGE_DISPATCH_E_3 is a distinct key, and
     * nothing derives it from PAGE_DISPATCH_E or PAGE_DISPATCH_E_1. The FUNDING_SOURCES key is a
     * prefix of its CONFIRM and CANCEL partners.
     */
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CONFIRM = "COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CONFIRM";
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES = "COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES";
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_E = "COUNTER_ACTIVITY_PAGE_DISPATCH_E";
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_E_1 = "COUNTER_ACTIVITY_PAGE_DISPATCH_E_1";
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_E_3 = "COUNTER_ACTIVITY_PAGE_DISPATCH_E_3";

    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CANCEL = "COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CANCEL";
    /**
     * COUNTER_BASIC_PRESENTER_ACCESS has four keys here and two more, ON_SUCCESS_I and
     * ON_SUCCESS_E, further down; a search on the ACCESS_ prefix gathers all six.
     */
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_E = "COUNTER_BASIC_PRESENTER_ACCESS_E";
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_EXCEPTION_EX = "COUNTER_BASIC_PRESENTER_ACCESS_ON_EXCEPTION_EX";
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_FAILURE_E = "COUNTER_BASIC_PRESENTER_ACCESS_ON_FAILURE_E";
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_REFUSE_E = "COUNTER_BASIC_PRESENTER_ACCESS_ON_REFUSE_E";

    /**
     * GET_ASPECT_RATIO has an EX key and a W key, both upper case, so the level ending is the only
     * difference between them.
     */
    public static final String CONVERT_UTIL_GET_ASPECT_RATIO_EX = "CONVERT_UTIL_GET_ASPECT_RATIO_EX";
    public static final String CONVERT_UTIL_GET_ASPECT_RATIO_W = "CONVERT_UTIL_GET_ASPECT_RATIO_W";

    public static final String COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E_1 = "COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E_1";
    public static final String COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E = "COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E";

    public static final String COUNTER_ACTIVITY_BACK_PROCESS_RUNNABLE_RUN_ON_FAILURE_E = "COUNTER_ACTIVITY_BACK_PROCESS_RUNNABLE_RUN_ON_FAILURE_E";
    /**
     * COUPON_FRAGMENT_ also occurs inside COMMON_COUPON_FRAGMENT_, so a contains test on
     * COUPON_FRAGMENT_ returns both fragments' keys; a startsWith test keeps only these four.
     */
    public static final String COUPON_FRAGMENT_COUPON_CLICK_I = "COUPON_FRAGMENT_COUPON_CLICK_I";
    public static final String COUPON_FRAGMENT_NOT_USE_CLICK_C = "COUPON_FRAGMENT_NOT_USE_CLICK_C";
    public static final String COUPON_FRAGMENT_TITLE_NOT_USE_CLICK_C = "COUPON_FRAGMENT_TITLE_NOT_USE_CLICK_C";
    public static final String COUPON_FRAGMENT_BACK_CLICK_C = "COUPON_FRAGMENT_BACK_CLICK_C";
    /**
     * ON_DESTROY_I records a lifecycle step at I, the only COUPON_ISSUED_FRAGMENT key in this
     * class.
     */
    public static final String COUPON_ISSUED_FRAGMENT_ON_DESTROY_I = "COUPON_ISSUED_FRAGMENT_ON_DESTROY_I";
    /**
     * COUPON_CASHIER_PRESENTER has four keys: GET_PLAN_INFO at ON_FAILURE_E, ON_FAILURE_EX and
     * bare E, and SELECT_COUPON_E.
     */
    public static final String COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";

    public static final String COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_E = "COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_E";
    public static final String COUPON_CASHIER_PRESENTER_SELECT_COUPON_E = "COUPON_CASHIER_PRESENTER_SELECT_COUPON_E";

    /**
     * The front-verify keys use two word orders, VERIFY_FRONT and FRONT_VERIFY, and the fido one
     * sends the mixed-case CounterActivity_frontVerifyFidoNet_ERROR; searches must try both orders
     * and both cases.
     */
    public static final String COUNTER_ACTIVITY_VERIFY_FRONT_ERROR = "COUNTER_ACTIVITY_VERIFY_FRONT_ERROR";
    public static final String COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_REFUSE_E = "COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_REFUSE_E";
    public static final String COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_EXCEPTION_EX = "COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_EXCEPTION_EX";
    public static final String COUNTER_ACTIVITY_VERIFY_FRONT_FINGERPRINT_ERROR = "COUNTER_ACTIVITY_VERIFY_FRONT_FINGERPRINT_ERROR";
    public static final String COUNTER_ACTIVITY_FRONT_VERIFY_FIDO_NET_ERROR = "CounterActivity_frontVerifyFidoNet_ERROR";

    /**
     * FINISH_PAY has a bare E and E_1, beside NOTIFY_PAY_STATUS_FAILURE_E, whose FAILURE is a
     * description word placed before the level letter.
     */
    public static final String COUNTER_ACTIVITY_NOTIFY_PAY_STATUS_FAILURE_E = "COUNTER_ACTIVITY_NOTIFY_PAY_STATUS_FAILURE_E";
    public static final String COUNTER_ACTIVITY_FINISH_PAY_E_1 = "COUNTER_ACTIVITY_FINISH_PAY_E_1";
    public static final String COUNTER_ACTIVITY_FINISH_PAY_E = "COUNTER_ACTIVITY_FINISH_PAY_E";

    /**
     * Both abandon-dialog keys end in RUN_W and differ only in PAY versus FRONT_VERIFY.
     */
    public static final String COUNTER_ACTIVITY_ABANDON_PAY_DIALOG_RUN_W = "COUNTER_ACTIVITY_ABANDON_PAY_DIALOG_RUN_W";
    public static final String COUNTER_ACTIVITY_ABANDON_FRONT_VERIFY_DIALOG_RUN_W = "COUNTER_ACTIVITY_ABANDON_FRONT_VERIFY_DIALOG_RUN_W";

    /**
     * TRANSPORT_FINGERPRINT_RUNNABLE_RUN has four outcome keys: ON_CANCEL at W and ON_DOWNGRADE,
     * ON_FAILURE and ON_SHOW_ERROR at E. ON_SHOW_ERROR_E holds ERROR as a description word, so a
     * substring search for ERROR returns it even though its level is E.
     */
    public static final String COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_CANCEL_W = "COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_CANCEL_W";
    public static final String COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_DOWNGRADE_E = "COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_DOWNGRADE_E";
    public static final String COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_FAILURE_E = "COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_FAILURE_E";
    public static final String COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_SHOW_ERROR_E = "COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_SHOW_ERROR_E";

    public static final String COUNTER_ACTIVITY_CODE_PAY_ERROR = "COUNTER_ACTIVITY_CODE_PAY_ERROR";
    public static final String COUNTER_ACTIVITY_BFQ_QUICK_OPEN_SERVER_SILENCE = "COUNTER_ACTIVITY_BFQ_QUICK_OPEN_SERVER_SILENCE";

    /**
     * The split of initPreParePay gives INIT_PRE_PARE_PAY because the capital P starts Pare; the E
     * key beside it uses the same PRE_PARE spelling, so a search for PREPARE finds neither.
     */
    public static final String COUNTER_ACTIVITY_INIT_PRE_PARE_PAY_EXCEPTION = "CounterActivity_initPreParePay_EXCEPTION";
    public static final String COUNTER_ACTIVITY_INIT_PRE_PARE_PAY_E = "COUNTER_ACTIVITY_INIT_PRE_PARE_PAY_E";
    public static final String CONVERT_UTIL_GET_DIMENSION_PIXEL_SIZE_W = "CONVERT_UTIL_GET_DIMENSION_PIXEL_SIZE_W";

    /**
     * DEAL_H_5_URL comes from H5 with the digit as its own word; the COUNTER_BASIC_PRESENTER and
     * PAY_SET_PRESENTER groups both use this spelling with four keys each.
     */
    public static final String COUNTER_ACTIVITY_CONFIG_INFO_ON_REFUSE_E = "COUNTER_ACTIVITY_CONFIG_INFO_ON_REFUSE_E";
    public static final String COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E = "COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E";
    public static final String COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E = "COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E";
    public static final String COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX = "COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX";
    public static final String COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_E = "COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_E";

    /**
     * PAY_IN_BACKGROUND has twelve keys in this run plus ON_EXCEPTION_EX defined higher up,
     * thirteen with the COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ prefix. ON_SUCCESS alone carries I, E,
     * EX, E_1 and E_2, so any success event needs the exact constant to land under one key.
     */
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_I = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_I";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_I = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_I";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_I = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_I";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_1 = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_1";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_2 = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_2";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_FAILURE_E = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_FAILURE_E";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_E = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_E";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_EX = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_EX";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_1 = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_1";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_2 = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_2";

    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_I = "COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_I";
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_E = "COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_E";
    public static final String COUPONFRAGMENT_ERROR = "COUPONFRAGMENT_ERROR";
    public static final String COUPONFRAGMENT_INFO = "COUPONFRAGMENT_INFO";
    /**
     * COUNNTER in these two keys has a doubled N, so a search on COUNTER_ACTIVITY misses them,
     * while COUNNTER_ACTIVITY returns only them.
     */
    public static final String COUNNTER_ACTIVITY_INFO = "COUNNTER_ACTIVITY_INFO";
    public static final String COUNNTER_ACTIVITY_NEEDTDSIGNED = "COUNNTER_ACTIVITY_NEEDTDSIGNED";
    /**
     * COUNTERPRESENTER_ERRO ends in ERRO, so a search for _ERROR misses this key; _ERRO matches it
     * and also every _ERROR key, since ERRO is a substring of ERROR.
     */
    public static final String COUNTERPRESENTER_ERRO = "COUNTERPRESENTER_ERRO";
    public static final String COUNTERPRESENTER_INFO = "COUNTERPRESENTER_INFO";

    /**
     * In notifyJDCNSwitchMode the run of capitals JDCN stays one word, giving
     * NOTIFY_JDCN_SWITCH_MODE in the name; the split rule only breaks before a capital that starts
     * a new camel word.
     */
    public static final String COUNTER_ACTIVITY_GET_TIME_LAG_EXCEPTION = "CounterActivity_getTimeLag_EXCEPTION";
    public static final String COUNTER_ACTIVITY_INFO_INTERNAL_ORDER_PAY = "COUNTER_ACTIVITY_INFO_INTERNAL_ORDER_PAY";
    public static final String COUNTER_ACTIVITY_INIT_DIALOG_BURY_EXCEPTION = "CounterActivity_initDialogBury_EXCEPTION";
    public static final String COUNTER_ACTIVITY_NOTIFY_JDCN_SWITCH_MODE_EXCEPTION = "CounterActivity_notifyJDCNSwitchMode_EXCEPTION";
    public static final String COUNTER_ACTIVITY_PAY_VERIFY_E = "COUNTER_ACTIVITY_PAY_VERIFY_E";
    public static final String COUNTER_ACTIVITY_PAY_VERIFY_E_1 = "COUNTER_ACTIVITY_PAY_VERIFY_E_1";
    public static final String COUNTER_ACTIVITY_REPEAT_PAY_DISPOSE_W = "COUNTER_ACTIVITY_REPEAT_PAY_DISPOSE_W";
    public static final String COUNTER_ACTIVITY_SET_DIGITAL_CURRENCY_LISTENER_E = "COUNTER_ACTIVITY_SET_DIGITAL_CURRENCY_LISTENER_E";
    public static final String COUNTER_ACTIVITY_TO_ADD_NEW_CARD_E = "COUNTER_ACTIVITY_TO_ADD_NEW_CARD_E";
    public static final String COUNTER_ACTIVITY_TO_CHECK_FINGERPRINT_E = "COUNTER_ACTIVITY_TO_CHECK_FINGERPRINT_E";
    /**
     * BANKCARD_INFO ends the description, so this INFO is not a level; the level letter follows,
     * as in TO_MODIFY_BANKCARD_INFO_E and the ON_SUCCESS_E_1 and E_2 variants.
     */
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_E = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_E";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_E = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_E";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_EX = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_EX";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_1 = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_1";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_2 = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_2";
    public static final String COUNTER_ACTIVITY_TO_PAY_CHECK_E = "COUNTER_ACTIVITY_TO_PAY_CHECK_E";

    // 京东支付插入Activity相关
    public static final String CP_ACTIVITY_START_EXCEPTION = "CPActivity_start_EXCEPTION";
    /**
     * CPActivity splits as CP_ACTIVITY, the capitals C and P forming one word before Activity; the
     * same gives CP_WEB_VIEW and CP_IMAGE_VIEW from CPWebView and CPImageView.
     */
    public static final String CP_ACTIVITY_ON_CREATE_EXCEPTION = "CPActivity_onCreate_EXCEPTION";

    // 京东支付插入Fragment相关
    public static final String CP_FRAGMENT_ABANDON_PAY_DIALOG_OK_CLICK_C = "CP_FRAGMENT_ABANDON_PAY_DIALOG_OK_CLICK_C";
    /**
     * ABANDON_PAY_DIALOG_OK and _CANCEL also appear for PAY_SMS_FRAGMENT and, with SHOW_ before
     * them, for FRONT_VERIFY_PASSWORD_FRAGMENT; a contains test on ABANDON_PAY_DIALOG gathers all
     * six.
     */
    public static final String CP_FRAGMENT_ABANDON_PAY_DIALOG_CANCEL_CLICK_C = "CP_FRAGMENT_ABANDON_PAY_DIALOG_CANCEL_CLICK_C";


    // 京东支付插入前置插屏相关
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_BACK_CLICK_C = "FRONT_VERIFY_PASSWORD_FRAGMENT_BACK_CLICK_C";
    /**
     * FORGET_PWD_ON_CLICK_C keeps ON before CLICK while BACK_CLICK_C does not, so the two keys of
     * the same fragment follow different shapes.
     */
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_FORGET_PWD_ON_CLICK_C = "FRONT_VERIFY_PASSWORD_FRAGMENT_FORGET_PWD_ON_CLICK_C";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_OK_CLICK_C = "FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_OK_CLICK_C";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_CANCEL_CLICK_C = "FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_CANCEL_CLICK_C";


    // 京东支付插入异常相关
    public static final String CP_IMAGE_VIEW_LOAD_URL_IMAGE_EXCEPTION = "CPImageView_loadUrlImage_EXCEPTION";

    /**
     * Five CPWebView keys use the mixed-case form; INVOKE_JS_INTERFACE_METHOD has a base key and
     * an _1 key whose value begins with the base key's whole value.
     */
    public static final String CP_WEB_VIEW_INIT_VIEW_EXCEPTION = "CPWebView_initView_EXCEPTION";
    public static final String CP_WEB_VIEW_GEN_JAVASCRIPT_INTERFACES_STRING_EXCEPTION = "CPWebView_genJavascriptInterfacesString_EXCEPTION";
    public static final String CP_WEB_VIEW_HANDLE_JS_INTERFACE_EXCEPTION = "CPWebView_handleJsInterface_EXCEPTION";
    public static final String CP_WEB_VIEW_INVOKE_JS_INTERFACE_METHOD_EXCEPTION = "CPWebView_invokeJSInterfaceMethod_EXCEPTION";
    public static final String CP_WEB_VIEW_INVOKE_JS_INTERFACE_METHOD_EXCEPTION_1 = "CPWebView_invokeJSInterfaceMethod_EXCEPTION_1";

    public static final String FRONT_VERIFY_ATTRIBUTE_CHECK_E = "FRONT_VERIFY_ATTRIBUTE_CHECK_E";

    public static final String FRONTVERIFYPASSWORDPRESENTER_ERROR = "FRONTVERIFYPASSWORDPRESENTER_ERROR";
    /**
     * The Executable class appears in this mixed-case key and in EXECUTABLE_ENTRANCE_ERROR_EX
     * further down in upper case; a case-sensitive search on one form misses the other.
     */
    public static final String EXECUTABLE_IS_IN_SAME_PROCESS_EXCEPTION = "Executable_isInSameProcess_EXCEPTION";

    // 国际化购卡相关
    public static final String GLOBAL_BUY_BIND_CARD_START = "GLOBAL_BUY_BIND_CARD_START";
    /**
     * GLOBAL_BUY_PARSE_JSON has three outcomes in this class, ERROR here and EXCEPTION and SUCCESS
     * further down, all without level letters.
     */
    public static final String GLOBAL_BUY_PARSE_JSON_ERROR = "GLOBAL_BUY_PARSE_JSON_ERROR";

    public static final String DISABLEPAYCHANNELPRESENTER_INFO = "DISABLEPAYCHANNELPRESENTER_INFO";
    public static final String DISABLEPAYCHANNELPRESENTER_ERROR = "DISABLEPAYCHANNELPRESENTER_ERROR";


    /**
     * EXTERNALREALNAMECONFIRMPAY joins its words, while
     * ExternalRealNameConfirmPay_initDialogBury_EXCEPTION keeps the class casing, so one class has
     * keys in two unrelated spellings.
     */
    public static final String EXTERNALREALNAMECONFIRMPAY_INFO = "EXTERNALREALNAMECONFIRMPAY_INFO";
    public static final String EXTERNALREALNAMECONFIRMPAY_ERROR = "EXTERNALREALNAMECONFIRMPAY_ERROR";

    /**
     * 自定义控件
     */
    // 弹框相关
    public static final String CP_DIALOG_DISPLAY_CHANNEL_E = "CP_DIALOG_DISPLAY_CHANNEL_E";

    /**
     * An endsWith test on DIALOG_DISPLAY_CHANNEL_E matches CP_DIALOG, CP_THREE_BUTTON_DIALOG and
     * CTRL_DIALOG keys alike; only the prefix tells the three dialogs apart.
     */
    public static final String CP_THREE_BUTTON_DIALOG_DISPLAY_CHANNEL_E = "CP_THREE_BUTTON_DIALOG_DISPLAY_CHANNEL_E";

    public static final String CUSTOM_TAB_LAYOUT_INIT_INDICATOR_EXCEPTION = "CustomTabLayout_initIndicator_EXCEPTION";




    /**
     * 控制相关
     */
    public static final String CTRL_DIALOG_DISPLAY_CHANNEL_E = "CTRL_DIALOG_DISPLAY_CHANNEL_E";
    public static final String CTRL_DIALOG_DISPLAY_PROTOCOL_E = "CTRL_DIALOG_DISPLAY_PROTOCOL_E";
    public static final String CTRL_ACTION_UTIL_RECOMMEND_PAY_E = "CTRL_ACTION_UTIL_RECOMMEND_PAY_E";

    public static final String CTRL_PROCESSOR_PROCESS_E = "CTRL_PROCESSOR_PROCESS_E";
    /**
     * PERFORM_BUTTON_CLICK has both a C and an E key, so the click and a failure at the same step
     * are told apart only by the final letter.
     */
    public static final String CTRL_DIALOG_PERFORM_BUTTON_CLICK_C = "CTRL_DIALOG_PERFORM_BUTTON_CLICK_C";
    public static final String CTRL_DIALOG_PERFORM_BUTTON_CLICK_E = "CTRL_DIALOG_PERFORM_BUTTON_CLICK_E";

    /**
     * 人脸识别代码块
     */
    public static final String FACE_MANAGER_IDENTITY_ERROR_E = "FACE_MANAGER_IDENTITY_ERROR_E";
    /**
     * FACE_MANAGER_IDENTITY has five keys at four levels; H_5 marks two of them, and ERROR_E holds
     * ERROR as a description before the E level.
     */
    public static final String FACE_MANAGER_IDENTITY_NO_PERMISSION_W = "FACE_MANAGER_IDENTITY_NO_PERMISSION_W";
    public static final String FACE_MANAGER_IDENTITY_H_5_EXCEPTION_EX = "FACE_MANAGER_IDENTITY_H_5_EXCEPTION_EX";
    public static final String FACE_MANAGER_IDENTITY_EXCEPTION_EX = "FACE_MANAGER_IDENTITY_EXCEPTION_EX";
    public static final String FACE_MANAGER_IDENTITY_H_5_VERIFY_RESULT_I = "FACE_MANAGER_IDENTITY_H_5_VERIFY_RESULT_I";

    /**
     * CHECK appears twice in FACE_CHECK_CHECK because the page and method parts share the word;
     * the four keys cover no-permission at W, failure and bare E, and exception at EX.
     */
    public static final String FACE_CHECK_CHECK_ON_NO_PERMISSION_W = "FACE_CHECK_CHECK_ON_NO_PERMISSION_W";
    public static final String FACE_CHECK_CHECK_ON_FAILURE_E = "FACE_CHECK_CHECK_ON_FAILURE_E";
    public static final String FACE_CHECK_CHECK_E = "FACE_CHECK_CHECK_E";
    public static final String FACE_CHECK_CHECK_ON_EXCEPTION_EX = "FACE_CHECK_CHECK_ON_EXCEPTION_EX";

    /**
     * fido代码块
     */
    public static final String FIDO_MANAGER_TIMEOUT_10 = "FIDO_MANAGER_TIMEOUT_10";
    /**
     * The trailing number is part of each key's text; FIDO_MANAGER_TIMEOUT_10, _5 and _3 are three
     * distinct strings and none is derived from another.
     */
    public static final String FIDO_MANAGER_TIMEOUT_5 = "FIDO_MANAGER_TIMEOUT_5";
    public static final String FIDO_MANAGER_TIMEOUT_3 = "FIDO_MANAGER_TIMEOUT_3";
    public static final String FIDO_MANAGER_INFO = "FIDO_MANAGER_INFO";

    public static final String FIDO_CHECK_CHECK_ON_FAILURE_E = "FIDO_CHECK_CHECK_ON_FAILURE_E";
    public static final String FIDO_CHECK_CHECK_ON_SHOW_ERROR_E = "FIDO_CHECK_CHECK_ON_SHOW_ERROR_E";

    /**
     * 通用引导相关
     */
    public static final String GENERAL_GUIDE_IMAGE_TEXT_VIEWHOLDER = "GENERAL_GUIDE_IMAGE_TEXT_VIEWHOLDER";
    /**
     * The VIEWHOLDER keys of GENERAL_GUIDE carry no level letter; IMAGE_TEXT, COUPON, PROTOCOL,
     * LOGO, MAIN_DESC, SUB_DESC, MAIN_BTN and SUB_BTN each have one.
     */
    public static final String GENERAL_GUIDE_COUPON_VIEWHOLDER = "GENERAL_GUIDE_COUPON_VIEWHOLDER";
    /**
     * The two fields named with _W send values ending in _ERROR,
     * GENERAL_GUIDE_DIALOG_FRAGMENT_ERROR and GENERAL_GUIDE_FRAGMENT_ERROR; a filter on recorded
     * values must use ERROR, and the field name's W letter does not appear.
     */
    public static final String GENERAL_GUIDE_DIALOG_FRAGMENT_W = "GENERAL_GUIDE_DIALOG_FRAGMENT_ERROR";
    public static final String GENERAL_GUIDE_FRAGMENT_W = "GENERAL_GUIDE_FRAGMENT_ERROR";
    public static final String GENERAL_GUIDE_ADAPTER_ERROR = "GENERAL_GUIDE_ADAPTER_ERROR";
    public static final String GENERAL_GUIDE_PRESENTER_ERROR = "GENERAL_GUIDE_PRESENTER_ERROR";
    public static final String GENERAL_GUIDE_MODEL_GET_SURE_BTN_SECOND_EX = "GENERAL_GUIDE_MODEL_GET_SURE_BTN_SECOND_EX";
    public static final String GENERAL_GUIDE_PROTOCOL_VIEWHOLDER = "GENERAL_GUIDE_PROTOCOL_VIEWHOLDER";
    public static final String GENERAL_GUIDE_LOGO_VIEWHOLDER = "GENERAL_GUIDE_LOGO_VIEWHOLDER";
    public static final String GENERAL_GUIDE_MAIN_DESC_VIEWHOLDER = "GENERAL_GUIDE_MAIN_DESC_VIEWHOLDER";
    public static final String GENERAL_GUIDE_DIALOG_IMAGE_TEXT_VIEW_HOLDER_SET_COLOR_TEXT_EX = "GENERAL_GUIDE_DIALOG_IMAGE_TEXT_VIEW_HOLDER_SET_COLOR_TEXT_EX";
    public static final String GENERAL_GUIDE_SUB_DESC_VIEWHOLDER = "GENERAL_GUIDE_SUB_DESC_VIEWHOLDER";
    public static final String GENERAL_GUIDE_MAIN_BTN_VIEWHOLDER = "GENERAL_GUIDE_MAIN_BTN_VIEWHOLDER";
    public static final String GENERAL_GUIDE_DIALOG_PRESENTER_DO_ACTION_E = "GENERAL_GUIDE_DIALOG_PRESENTER_DO_ACTION_E";
    public static final String GENERAL_GUIDE_SUB_BTN_VIEWHOLDER = "GENERAL_GUIDE_SUB_BTN_VIEWHOLDER";

    /**
     * 前置验密代码块
     */
    // 密码输入
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_HIDE_SECURE_KEY_BORD_EXCEPTION = "FrontVerifyPasswordFragment_hideSecureKeyBord_EXCEPTION";
    /**
     * These values spell keyboard two ways, KeyBord in hideSecureKeyBord and showKeyBord and
     * Keyboard in notifyKeyboardUiMode, so a search for KEYBOARD or KEY_BOARD returns only some of
     * the fragment's keys.
     */
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_NOTIFY_KEYBOARD_UI_MODE_EXCEPTION = "FrontVerifyPasswordFragment_notifyKeyboardUiMode_EXCEPTION";
    public static final String FRONT_VERIFY_PASSWORD_PRESENTER_TO_PAY_ERROR = "FrontVerifyPasswordPresenter_toPay_ERROR";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_SET_SCREEN_HEIGHT_EXCEPTION = "FrontVerifyPasswordFragment_setScreenHeight_EXCEPTION";
    public static final String FRONT_VERIFY_PASSWORD_PRESENTER_ON_TIMEOUT_ERROR = "FrontVerifyPasswordPresenter_onTimeout_ERROR";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_GET_MOBILE_PWD_EXCEPTION = "FrontVerifyPasswordFragment_getMobilePwd_EXCEPTION";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_KEY_BORD_EXCEPTION = "FrontVerifyPasswordFragment_showKeyBord_EXCEPTION";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_CLEAR_PWD_EXCEPTION = "FrontVerifyPasswordFragment_clearPwd_EXCEPTION";

    /**
     * 刷脸支付代码块
     */
    public static final String FACE_PAY_ACTION_ON_FAILURE_ERROR = "FacePayAction_onFailure_ERROR";
    /**
     * FacePayAction has onFailure at both ERROR and EXCEPTION and onSuccess at ERROR; the level is
     * a full word at the end of each mixed-case value.
     */
    public static final String FACE_PAY_ACTION_ON_FAILURE_EXCEPTION = "FacePayAction_onFailure_EXCEPTION";
    public static final String FACE_PAY_ACTION_ON_SUCCESS_ERROR = "FacePayAction_onSuccess_ERROR";

    public static final String FACE_PAY_OPEN_PRESENTER_ON_EXCEPTION_EXCEPTION = "FacePayOpenPresenter_onException_EXCEPTION";
    public static final String FACE_PAY_OPEN_PRESENTER_ON_SUCCESS_ERROR = "FacePayOpenPresenter_onSuccess_ERROR";
    public static final String FACE_PAY_OPEN_PRESENTER_ON_FAILURE_ERROR = "FacePayOpenPresenter_onFailure_ERROR";
    public static final String FACE_PAY_OPEN_PRESENTER_ON_FAILURE_EXCEPTION = "FacePayOpenPresenter_onFailure_EXCEPTION";
    /**
     * OPEN_NO_CHECK in these two click keys and NO_CHECK_OPEN in the FacePayNoCheckOpenPresenter
     * keys below put the same words in different orders, so each form needs its own search.
     */
    public static final String FACE_PAY_OPEN_NO_CHECK_PRESENTER_ON_CANCEL_C = "FACE_PAY_OPEN_NO_CHECK_PRESENTER_ON_CANCEL_C";
    public static final String FACE_PAY_OPEN_NO_CHECK_PRESENTER_ON_CONFIRM_C = "FACE_PAY_OPEN_NO_CHECK_PRESENTER_ON_CONFIRM_C";

    /**
     * FacePayClosePresenter has three mixed-case callback keys and two upper-case click keys,
     * ON_CONFIRM_C and ON_CANCEL_C, split across the two naming styles.
     */
    public static final String FACE_PAY_CLOSE_PRESENTER_ON_SUCCESS_ERROR = "FacePayClosePresenter_onSuccess_ERROR";
    public static final String FACE_PAY_CLOSE_PRESENTER_ON_FAILURE_ERROR = "FacePayClosePresenter_onFailure_ERROR";
    public static final String FACE_PAY_CLOSE_PRESENTER_ON_FAILURE_EXCEPTION = "FacePayClosePresenter_onFailure_EXCEPTION";
    public static final String FACE_PAY_CLOSE_PRESENTER_ON_CONFIRM_C = "FACE_PAY_CLOSE_PRESENTER_ON_CONFIRM_C";
    public static final String FACE_PAY_CLOSE_PRESENTER_ON_CANCEL_C = "FACE_PAY_CLOSE_PRESENTER_ON_CANCEL_C";

    public static final String FACE_PAY_NO_CHECK_OPEN_PRESENTER_ON_SUCCESS_ERROR = "FacePayNoCheckOpenPresenter_onSuccess_ERROR";
    public static final String FACE_PAY_NO_CHECK_OPEN_PRESENTER_ON_FAILURE_ERROR = "FacePayNoCheckOpenPresenter_onFailure_ERROR";
    public static final String FACE_PAY_NO_CHECK_OPEN_PRESENTER_ON_FAILURE_EXCEPTION = "FacePayNoCheckOpenPresenter_onFailure_EXCEPTION";

    public static final String FACE_MANAGER_GET_FACE_PARAM_EXCEPTION = "FaceManager_getFaceParam_EXCEPTION";

    /**
     * Both FACE_PAY_OPEN_FRAGMENT keys end in CLICK_C, BACK and OPEN being the only difference.
     */
    public static final String FACE_PAY_OPEN_FRAGMENT_BACK_CLICK_C = "FACE_PAY_OPEN_FRAGMENT_BACK_CLICK_C";
    public static final String FACE_PAY_OPEN_FRAGMENT_OPEN_CLICK_C = "FACE_PAY_OPEN_FRAGMENT_OPEN_CLICK_C";

    /**
     * fido支付代码块
     */
    public static final String FIDO_PAY_ACTION_ON_FAILURE_ERROR = "FidoPayAction_onFailure_ERROR";
    /**
     * The Fido keys mirror the FacePay ones with Fido in place of Face, and add onShowError, which
     * gives ON_SHOW_ERROR_ERROR in the names since the description and the level both contain
     * ERROR.
     */
    public static final String FIDO_PAY_ACTION_ON_FAILURE_EXCEPTION = "FidoPayAction_onFailure_EXCEPTION";
    public static final String FIDO_PAY_ACTION_ON_SHOW_ERROR_ERROR = "FidoPayAction_onShowError_ERROR";

    public static final String FIDO_PAY_OPEN_PRESENTER_ON_SHOW_ERROR_ERROR = "FidoPayOpenPresenter_onShowError_ERROR";
    public static final String FIDO_PAY_OPEN_PRESENTER_ON_SUCCESS_ERROR = "FidoPayOpenPresenter_onSuccess_ERROR";
    public static final String FIDO_PAY_OPEN_PRESENTER_ON_FAILURE_ERROR = "FidoPayOpenPresenter_onFailure_ERROR";
    public static final String FIDO_PAY_OPEN_PRESENTER_ON_FAILURE_EXCEPTION = "FidoPayOpenPresenter_onFailure_EXCEPTION";

    public static final String FIDO_PAY_CLOSE_PRESENTER_ON_FAILURE_ERROR = "FidoPayClosePresenter_onFailure_ERROR";
    public static final String FIDO_PAY_CLOSE_PRESENTER_ON_FAILURE_EXCEPTION = "FidoPayClosePresenter_onFailure_EXCEPTION";
    public static final String FIDO_PAY_CLOSE_PRESENTER_ON_SUCCESS_ERROR = "FidoPayClosePresenter_onSuccess_ERROR";
    public static final String FIDO_PAY_CLOSE_PRESENTER_ON_CONFIRM_C = "FIDO_PAY_CLOSE_PRESENTER_ON_CONFIRM_C";
    public static final String FIDO_PAY_CLOSE_PRESENTER_ON_CANCEL_C = "FIDO_PAY_CLOSE_PRESENTER_ON_CANCEL_C";

    public static final String FIDO_PAY_OPEN_FRAGMENT_BACK_CLICK_C = "FIDO_PAY_OPEN_FRAGMENT_BACK_CLICK_C";

    /**
     * 指纹支付
     */
    public static final String FINGER_PAY_ACTION_ON_SUCCESS_ERROR = "FingerPayAction_onSuccess_ERROR";
    // 指纹支付密码验证
    public static final String FINGERPRINT_CHECK_PASSWORD_PRESENTER_ON_SUCCESS_ERROR = "FingerprintCheckPasswordPresenter_onSuccess_ERROR";
    /**
     * FingerprintCheckPasswordPresenter has three mixed-case callback keys and two upper-case
     * click keys, FORGET_MOBILE_PWD_C and CHECK_PC_PASSWORD_C.
     */
    public static final String FINGERPRINT_CHECK_PASSWORD_PRESENTER_ON_FAILURE_ERROR = "FingerprintCheckPasswordPresenter_onFailure_ERROR";
    public static final String FINGERPRINT_CHECK_PASSWORD_PRESENTER_ON_FAILURE_EXCEPTION = "FingerprintCheckPasswordPresenter_onFailure_EXCEPTION";
    public static final String FINGERPRINT_CHECK_PASSWORD_PRESENTER_FORGET_MOBILE_PWD_C = "FINGERPRINT_CHECK_PASSWORD_PRESENTER_FORGET_MOBILE_PWD_C";
    public static final String FINGERPRINT_CHECK_PASSWORD_PRESENTER_CHECK_PC_PASSWORD_C = "FINGERPRINT_CHECK_PASSWORD_PRESENTER_CHECK_PC_PASSWORD_C";

    /**
     * 判断elder模式
     */
    public static final String ELDER_HELPER_IS_ELDER_MODE_EXCEPTION = "ElderHelper_isElderMode_EXCEPTION";

    // 跨境相关
    public static final String CROSS_BORDER_FRAGMENT_CARD_HOLDER_CLICK_C = "CROSS_BORDER_FRAGMENT_CARD_HOLDER_CLICK_C";
    /**
     * All four CROSS_BORDER_FRAGMENT keys end in ON_CLICK_C or CLICK_C; the back and next listener
     * keys use M_ as part of their descriptions.
     */
    public static final String CROSS_BORDER_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C = "CROSS_BORDER_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C";
    public static final String CROSS_BORDER_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C = "CROSS_BORDER_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C";
    public static final String CROSS_BORDER_FRAGMENT_M_NEXT_BTN_ON_CLICK_LISTENER_ON_CLICK_C = "CROSS_BORDER_FRAGMENT_M_NEXT_BTN_ON_CLICK_LISTENER_ON_CLICK_C";

    /**
     * 获取日期时间相关
     */
    public static final String DATE_UTIL_GET_AGE_BY_DATE_EXCEPTION = "DateUtil_getAgeByDate_EXCEPTION";
    /**
     * In getAgeByIDNumber the capitals ID stay one word, giving ID_NUMBER. The same method also
     * has DATE_UTIL_GET_AGE_BY_ID_NUMBER_EX in upper case, so it has two keys in two cases.
     */
    public static final String DATE_UTIL_GET_AGE_BY_DATE_STRING_EXCEPTION = "DateUtil_getAgeByDateString_EXCEPTION";
    public static final String DATE_UTIL_GET_AGE_BY_ID_NUMBER_EXCEPTION = "DateUtil_getAgeByIDNumber_EXCEPTION";
    public static final String DATE_UTIL_GET_AGE_BY_ID_NUMBER_EX = "DATE_UTIL_GET_AGE_BY_ID_NUMBER_EX";
    public static final String DATE_UTIL_GET_CURRENT_TIME_STR_EXCEPTION = "DateUtil_getCurrentTimeStr_EXCEPTION";
    public static final String DATE_UTIL_YMD_FORMAT_EXCEPTION = "DateUtil_ymdFormat_EXCEPTION";
    public static final String DATE_UTIL_PARSE_EXCEPTION = "DateUtil_parse_EXCEPTION";
    /**
     * COMPARE_TOADY copies the value's compareToady spelling, so a search for TODAY returns
     * nothing from this key.
     */
    public static final String DATE_UTIL_COMPARE_TOADY_EXCEPTION = "DateUtil_compareToady_EXCEPTION";
    public static final String DATE_UTIL_GET_TIME_LAG_EXCEPTION = "DateUtil_getTimeLag_EXCEPTION";
    public static final String DATE_UTIL_GET_STRING_DATE_OF_DAY_EXCEPTION = "DateUtil_getStringDateOfDay_EXCEPTION";
    public static final String DATE_UTIL_GET_N_STRING_DATE_OF_DAY_EXCEPTION = "DateUtil_getNStringDateOfDay_EXCEPTION";

    // 内嵌H5
    public static final String CP_WEB_VIEW_SHOULD_OVERRIDE_URL_LOADING_EXCEPTION = "CPWebView_shouldOverrideUrlLoading_EXCEPTION";
    /**
     * CP_WEB_VIEW_RELOAD_CLICK_C is upper case while the other CPWebView keys keep mixed case, so
     * a search for CPWebView misses this click key.
     */
    public static final String CP_WEB_VIEW_RELOAD_CLICK_C = "CP_WEB_VIEW_RELOAD_CLICK_C";

    // 入口相关
    public static final String EXECUTABLE_ENTRANCE_ERROR_EX = "EXECUTABLE_ENTRANCE_ERROR_EX";
    // 刷新预支付时更新支付配置
    public static final String GET_REFRESH_PREPARE_PAY_UPDATE_PAY_CONFIG_I = "GET_REFRESH_PREPARE_PAY_UPDATE_PAY_CONFIG_I";

    // tab切换
    public static final String CUSTOM_TAB_LAYOUT_UPDATE_INDICATOR_WIDTH_EXCEPTION = "CustomTabLayout_updateIndicatorWidth_EXCEPTION";

    // 提示弹框
    public static final String CUSTOM_TIP_DIALOG_OK_CLICK_C = "CUSTOM_TIP_DIALOG_OK_CLICK_C";

    // 外部实名认证支付
    public static final String EXTERNAL_REAL_NAME_CONFIRM_PAY_INIT_DIALOG_BURY_EXCEPTION = "ExternalRealNameConfirmPay_initDialogBury_EXCEPTION";

    public static final String NEW_AUTHOR_PAY = "NEW_AUTHOR_PAY";

    public static final String JDPAY_INFO = "JDPAY_INFO";
    public static final String JDPAY_EXTEND_INFO = "JDPAY_EXTEND_INFO";
    public static final String JDPAY_ACTIVITY_INFO = "JDPAY_ACTIVITY_INFO";
    /**
     * The value ends with a space character, so an exact comparison or filter must include it;
     * JDPAY_ACTIVITY_ENTRANCE_TYPE without the space is a different string.
     */
    public static final String JDPAY_ACTIVITY_ENTRANCE_TYPE = "JDPAY_ACTIVITY_ENTRANCE_TYPE ";
    public static final String GUIDEVERIFYFACEPAYPRESENTER_INFO = "GUIDEVERIFYFACEPAYPRESENTER_INFO";
    public static final String INSTALLMENTFRAGMENT_INFO = "INSTALLMENTFRAGMENT_INFO";
    public static final String GUIDEBYSERVERUTIL_INFO = "GUIDEBYSERVERUTIL_INFO";
    /**
     * GUIDE appears twice, as page and description, and the key ends in level I.
     */
    public static final String JPP_GUIDE_GUIDE_I = "JPP_GUIDE_GUIDE_I";

    public static final String JDPAY_STARTUP_ERROR = "JDPAY_STARTUP_ERROR";
    public static final String JDPAY_ACTIVITY_UNIFY_NULL_ERROR = "JDPAY_ACTIVITY_UNIFY_NULL_ERROR";
    public static final String JDPAY_ACTIVITY_INTENT_NULL_ERROR = "JDPAY_ACTIVITY_INTENT_NULL_ERROR";
    public static final String JDPAY_ACTIVITY_HTTPS_MANAGER_ERROR = "JDPAY_ACTIVITY_HTTPS_MANAGER_ERROR";
    public static final String JDPAY_EXTEND_PARSE_ERROR = "JDPAY_EXTEND_PARSE_ERROR";
    /**
     * The value prefix JDPay becomes JDPAY in this field name but JD_PAY in
     * JD_PAY_GET_PROCESS_NAME_EXCEPTION, whose value also starts JDPay_; searching field names
     * needs both spellings, while searching values needs only JDPay_.
     */
    public static final String JDPAY_CONFIRM_PROCESS_ERROR = "JDPay_confirmProcess_ERROR";
    public static final String JP_AMOUNT_TEXTVIEW_SET_NUMBER_EXCEPTION = "JPAmountTextview_setNumber_EXCEPTION";
    public static final String IMAGE_SPAN_UTIL_ERROR = "IMAGE_SPAN_UTIL_ERROR";
    public static final String GSON_UTIL_FROM_JSON_EXCEPTION = "GsonUtil_fromJson_EXCEPTION";
    /**
     * MD_5 comes from Md5 with the digit as its own word, and LOWER_32 and UPPER_32 likewise; each
     * has a base key and an _1 key.
     */
    public static final String MD_5_UTIL_MD_5_LOWER_32_EXCEPTION = "Md5Util_md5Lower32_EXCEPTION";
    public static final String KEN_TE_RUI_SPLASH_FRAGMENT_SHOW_CIRCLE_LOADING_EXCEPTION = "KenTeRuiSplashFragment_showCircleLoading_EXCEPTION";
    /**
     * The JRFONT_UTIL_EXCEPTION field sends JRFontUtil_apply_EXCEPTION, with the apply method word
     * that its name lacks, while the JR_FONT_UTIL_ type-face keys further down split JR and FONT.
     */
    public static final String JRFONT_UTIL_EXCEPTION = "JRFontUtil_apply_EXCEPTION";
    public static final String JD_PAY_GET_PROCESS_NAME_EXCEPTION = "JDPay_getProcessName_EXCEPTION";
    public static final String JD_PAY_DEVICE_UTIL_GET_PACKAGE_INFO_EXCEPTION = "JDPayDeviceUtil_getPackageInfo_EXCEPTION";
    public static final String IPC_HELPER_HANDLE_INTENT_EXCEPTION = "IPCHelper_handleIntent_EXCEPTION";
    public static final String GUIDEBYSERVERUTIL_ERROR = "GUIDEBYSERVERUTIL_ERROR";
    /**
     * The value ends with a space character, which an exact match must include;
     * GUIDEPAYSETFRAGMENT_ERROR without it is a different string.
     */
    public static final String GUIDEPAYSETFRAGMENT_ERROR = "GUIDEPAYSETFRAGMENT_ERROR ";
    public static final String GUIDEVERIFYFACEPAYPRESENTER_ERROR = "GUIDEVERIFYFACEPAYPRESENTER_ERROR";

    /**
     * The JDPAYBT_ keys run several words together and carry no level letter; UPGRADE_ is shared
     * by six of the seven.
     */
    public static final String JDPAYBT_AGREED_BUNCLICK = "JDPAYBT_AGREED_BUNCLICK";
    public static final String JDPAYBT_UPGRADE_OCCUPATION = "JDPAYBT_UPGRADE_OCCUPATION";
    public static final String JDPAYBT_UPGRADE_INCOME = "JDPAYBT_UPGRADE_INCOME";
    public static final String JDPAYBT_UPGRADE_IDCARD = "JDPAYBT_UPGRADE_IDCARD";
    public static final String JDPAYBT_UPGRADE_UPGRADE = "JDPAYBT_UPGRADE_UPGRADE";
    public static final String JDPAYBT_UPGRADE_NOTUPGRADE = "JDPAYBT_UPGRADE_NOTUPGRADE";
    public static final String JDPAYBT_UPGRADE_LOADED = "JDPAYBT_UPGRADE_LOADED";
    public static final String GUIDE_BIND_CARD_ERROR = "GUIDE_BIND_CARD_ERROR";
    public static final String LOCAL_QUERY_OKP_RESULT_DATA_LOCAL_QUERY_OKP_RESULT_DATA_E = "LOCAL_QUERY_OKP_RESULT_DATA_LOCAL_QUERY_OKP_RESULT_DATA_E";
    public static final String INSTALLMENT_FRAGMENT_BACK_CLICK_C = "INSTALLMENT_FRAGMENT_BACK_CLICK_C";
    public static final String INSTALLMENT_FRAGMENT_INSTALLMENT_CLICK_I = "INSTALLMENT_FRAGMENT_INSTALLMENT_CLICK_I";

    public static final String GUIDE_OPEN_FACE_PAY_FRAGMENT_M_BACK_ON_CLICK_LISTENER_ON_CLICK_C = "GUIDE_OPEN_FACE_PAY_FRAGMENT_M_BACK_ON_CLICK_LISTENER_ON_CLICK_C";
    public static final String GUIDE_OPEN_FACE_PAY_FRAGMENT_IDENTITY_CLICK_C = "GUIDE_OPEN_FACE_PAY_FRAGMENT_IDENTITY_CLICK_C";
    public static final String INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_E = "INSTALL_DIGITAL_CERT_ATTRIBUTE_CHECK_E";
    public static final String GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_SET_PASSWORD_CLICK_C = "GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_SET_PASSWORD_CLICK_C";
    public static final String GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_PROTOCOL_CLICK_C = "GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_PROTOCOL_CLICK_C";
    public static final String GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_PASSWORD_NOT_SET_BUTTON_CLICK_C = "GUIDE_TO_SET_MOBILE_PASSWORD_FRAGMENT_PASSWORD_NOT_SET_BUTTON_CLICK_C";
    public static final String GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_TO_SET_PWD_E = "GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_TO_SET_PWD_E";
    public static final String GUIDE_VERIFY_FACE_PAY_PRESENTER_GO_IDENTITY_FACE_ERROR = "GuideVerifyFacePayPresenter_goIdentityFace_ERROR";
    public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_REFRESH_PREPARE_PAY_E = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_REFRESH_PREPARE_PAY_E";
    public static final String LOGIN_FRAGMENT_NEXT_CLICK_C = "LOGIN_FRAGMENT_NEXT_CLICK_C";
    public static final String LOGIN_FRAGMENT_BACK_CLICK_C = "LOGIN_FRAGMENT_BACK_CLICK_C";
    public static final String LOGIN_FRAGMENT_SEND_SMS_CLICK_C = "LOGIN_FRAGMENT_SEND_SMS_CLICK_C";

    /**
     * The JS_BRIDGE_OPEN_APP keys form a two-by-three set: URL or BROWSER crossed with JDJR,
     * JDMALL or NOT_SUPPORT, each with no level letter.
     */
    public static final String JS_BRIDGE_BT_ACTIVATE_PARAMETER_ERROR = "JS_BRIDGE_BT_ACTIVATE_PARAMETER_ERROR";
    public static final String JS_BRIDGE_OPEN_APP_URL_NOT_SUPPORT = "JS_BRIDGE_OPEN_APP_URL_NOT_SUPPORT";
    public static final String JS_BRIDGE_OPEN_APP_URL_JDJR = "JS_BRIDGE_OPEN_APP_URL_JDJR";
    public static final String JS_BRIDGE_OPEN_APP_URL_JDMALL = "JS_BRIDGE_OPEN_APP_URL_JDMALL";
	public static final String JS_BRIDGE_OPEN_APP_BROWSER_JDMALL = "JS_BRIDGE_OPEN_APP_BROWSER_JDMALL";
    public static final String JS_BRIDGE_OPEN_APP_BROWSER_NOT_SUPPORT = "JS_BRIDGE_OPEN_APP_BROWSER_NOT_SUPPORT";
	public static final String JS_BRIDGE_OPEN_APP_BROWSER_JDJR = "JS_BRIDGE_OPEN_APP_BROWSER_JDJR";

    public static final String MD_5_UTIL_MD_5_UPPER_32_EXCEPTION = "Md5Util_md5Upper32_EXCEPTION";
    public static final String MD_5_UTIL_MD_5_LOWER_32_EXCEPTION_1 = "Md5Util_md5Lower32_EXCEPTION_1";
    public static final String MD_5_UTIL_MD_5_UPPER_32_EXCEPTION_1 = "Md5Util_md5Upper32_EXCEPTION_1";
    public static final String JDPAY_INSTANCE_COUNT = "JDPAY_INSTANCE_COUNT";

	/**
	 * JPPNavigation_goSettingSmallFree is the common prefix of this value, the next one and the
	 * VerifyPassword one further down; the next value is not a prefix of this one, because _ERROR
	 * follows SmallFree directly.
	 */
	public static final String JPP_NAVIGATION_GO_SETTING_SMALL_FREE_SET_ERROR = "JPPNavigation_goSettingSmallFreeSet_ERROR";
	public static final String JPP_NAVIGATION_GO_SETTING_SMALL_FREE_ERROR = "JPPNavigation_goSettingSmallFree_ERROR";

	public static final String HORIZONTAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E = "HORIZONTAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E";
	public static final String NEW_FIDO_MANAGER_INTERRUPT_EXCEPTION = "NewFidoManager_interrupt_EXCEPTION";

	public static final String JPP_SETTING_ERROR_RISK_CODE_DIALOG_EXCEPTION = "JPPSetting_errorRiskCodeDialog_EXCEPTION";
	public static final String JPP_SETTING_ERROR_RISK_CODE_DIALOG_CANCEL_CLICK_C = "JPP_SETTING_ERROR_RISK_CODE_DIALOG_CANCEL_CLICK_C";

	public static final String MQTT_MESSAGE_GET_TYPE_EXCEPTION = "MqttMessage_getType_EXCEPTION";
	public static final String MQTT_MESSAGE_GET_CONTENT_EXCEPTION = "MqttMessage_getContent_EXCEPTION";
	public static final String MQTT_MESSAGE_GET_PUSH_TIME_EXCEPTION = "MqttMessage_getPushTime_EXCEPTION";

	/**
	 * The JDPAY_BTNLINK field sends JDPAY_BTN_LINK, with an underscore its name lacks, so searches
	 * on recorded values must use BTN_LINK.
	 */
	public static final String JDPAY_BTNLINK = "JDPAY_BTN_LINK";

	public static final String JPP_NAVIGATION_GO_SETTING_FINGERPRINT_ERROR = "JPPNavigation_goSettingFingerprint_ERROR";
	public static final String JPP_NAVIGATION_GO_SETTING_FACE_ERROR = "JPPNavigation_goSettingFace_ERROR";

	public static final String JPP_NAVIGATION_GO_SETTING_SMALL_FREE_VERIFY_PASSWORD_ERROR = "JPPNavigation_goSettingSmallFreeVerifyPassword_ERROR";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_GOTO_BIND_CARD_E_1 = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_GOTO_BIND_CARD_E_1";
	public static final String JS_BRIDGE_OUTPUT_PARAMETER = "JS_BRIDGE_OUTPUT_PARAMETER";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_QUICK_CARD_I = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_QUICK_CARD_I";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_I = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_I";
	/**
	 * NEW_FIDO_MANAGER keys split by operation (TRANSPORT_REAL, REGISTER_REAL, GET_ID,
	 * UN_REGISTER) and then by RESPONSE level I, W or E, with EXCEPTION_EX for exceptions; W_1 and
	 * E_1 variants add second keys for the same operation and level.
	 */
	public static final String NEW_FIDO_MANAGER_TRANSPORT_REAL_ON_EXCEPTION_EX = "NEW_FIDO_MANAGER_TRANSPORT_REAL_ON_EXCEPTION_EX";
	public static final String NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_E = "NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_E";
	public static final String NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_W = "NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_W";
	public static final String NEW_FIDO_MANAGER_REGISTER_REAL_ON_EXCEPTION_EX = "NEW_FIDO_MANAGER_REGISTER_REAL_ON_EXCEPTION_EX";
	public static final String NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_W = "NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_W";
	public static final String NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_E = "NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_E";
	public static final String NEW_FIDO_MANAGER_GET_ID_EXCEPTION_EX = "NEW_FIDO_MANAGER_GET_ID_EXCEPTION_EX";
	public static final String NEW_FIDO_MANAGER_GET_ID_RESPONSE_E = "NEW_FIDO_MANAGER_GET_ID_RESPONSE_E";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_QUERY_QUICK_TO_CARD_INFO_I = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_QUERY_QUICK_TO_CARD_INFO_I";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_GOTO_BIND_CARD_E = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_GOTO_BIND_CARD_E";
	public static final String JR_FONT_UTIL_GET_REGULAR_TYPE_FACE_EX = "JR_FONT_UTIL_GET_REGULAR_TYPE_FACE_EX";
	public static final String JR_FONT_UTIL_GET_MEDIUM_TYPE_FACE_EX = "JR_FONT_UTIL_GET_MEDIUM_TYPE_FACE_EX";
	public static final String JR_FONT_UTIL_GET_BOLD_TYPE_FACE_EX = "JR_FONT_UTIL_GET_BOLD_TYPE_FACE_EX";
	public static final String NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_I = "NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_I";
	public static final String NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_I = "NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_I";
	public static final String NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_E_1 = "NEW_FIDO_MANAGER_REGISTER_REAL_RESPONSE_E_1";
	public static final String NEW_FIDO_MANAGER_GET_ID_RESPONSE_I = "NEW_FIDO_MANAGER_GET_ID_RESPONSE_I";
	/**
	 * The trailing 3 belongs to the key text, as in FIDO_MANAGER_TIMEOUT_3; the two are distinct
	 * strings with different prefixes.
	 */
	public static final String NEW_FIDO_MANAGER_GET_ID_TIMEOUT_3 = "NEW_FIDO_MANAGER_GET_ID_TIMEOUT_3";

	public static final String GLOBAL_BUY_PARSE_JSON_EXCEPTION = "GLOBAL_BUY_PARSE_JSON_EXCEPTION";
	public static final String GLOBAL_BUY_PARSE_JSON_SUCCESS = "GLOBAL_BUY_PARSE_JSON_SUCCESS";
	/**
	 * GsonUtil has fromJson and toJson keys, each with a base and an _1 variant in the mixed-case
	 * form.
	 */
	public static final String GSON_UTIL_FROM_JSON_EXCEPTION_1 = "GsonUtil_fromJson_EXCEPTION_1";
	public static final String GSON_UTIL_TO_JSON_EXCEPTION = "GsonUtil_toJson_EXCEPTION";
	public static final String GSON_UTIL_TO_JSON_EXCEPTION_1 = "GsonUtil_toJson_EXCEPTION_1";

	public static final String JD_PAY_CREATE_SUCCESS_DIALOG_SET_MOBILE_CLICK_C = "JD_PAY_CREATE_SUCCESS_DIALOG_SET_MOBILE_CLICK_C";
	public static final String JD_PAY_CREATE_SUCCESS_DIALOG_BACK_CLICK_C = "JD_PAY_CREATE_SUCCESS_DIALOG_BACK_CLICK_C";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_E = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_E";

	/**
	 * The GUIDE_BT_AFTER_PAY_ group holds eleven keys: four MISS_, four OPEN_ and three VERIFY_,
	 * none with a level letter, so the middle word sorts them into their three kinds.
	 */
	public static final String GUIDE_BT_AFTER_PAY_MISS_NAME = "GUIDE_BT_AFTER_PAY_MISS_NAME";
	public static final String GUIDE_BT_AFTER_PAY_MISS_MOBILE = "GUIDE_BT_AFTER_PAY_MISS_MOBILE";
	public static final String GUIDE_BT_AFTER_PAY_MISS_IDENTITY = "GUIDE_BT_AFTER_PAY_MISS_IDENTITY";
	public static final String GUIDE_BT_AFTER_PAY_MISS_FACE_PARAMS = "GUIDE_BT_AFTER_PAY_MISS_FACE_PARAMS";
	public static final String GUIDE_BT_AFTER_PAY_OPEN_SUCCESS = "GUIDE_BT_AFTER_PAY_OPEN_SUCCESS";
	public static final String GUIDE_BT_AFTER_PAY_OPEN_ERR_NO_URL = "GUIDE_BT_AFTER_PAY_OPEN_ERR_NO_URL";
	public static final String GUIDE_BT_AFTER_PAY_OPEN_FAILURE = "GUIDE_BT_AFTER_PAY_OPEN_FAILURE";
	public static final String GUIDE_BT_AFTER_PAY_OPEN_EXCEPTION = "GUIDE_BT_AFTER_PAY_OPEN_EXCEPTION";
	public static final String GUIDE_BT_AFTER_PAY_VERIFY_FACE = "GUIDE_BT_AFTER_PAY_VERIFY_FACE";
	public static final String GUIDE_BT_AFTER_PAY_VERIFY_NO = "GUIDE_BT_AFTER_PAY_VERIFY_NO";
	public static final String GUIDE_BT_AFTER_PAY_VERIFY_UNKNOWN = "GUIDE_BT_AFTER_PAY_VERIFY_UNKNOWN";

	public static final String LOST_CORE_DATA = "LOST_CORE_DATA";
	/**
	 * JDPAY_CONFIRM_PAGE has OPEN, CANCEL and NEXT keys with no level letter.
	 */
	public static final String JDPAY_CONFIRM_PAGE_OPEN = "JDPAY_CONFIRM_PAGE_OPEN";
	public static final String JDPAY_CONFIRM_PAGE_CANCEL = "JDPAY_CONFIRM_PAGE_CANCEL";
	public static final String JDPAY_CONFIRM_PAGE_NEXT = "JDPAY_CONFIRM_PAGE_NEXT";

	/**
	 * The startup keys differ in a level word, ERROR or WARNING, rather than a level letter.
	 */
	public static final String JDPAY_STARTUP_WARNING = "JDPAY_STARTUP_WARNING";
	public static final String JD_PAY_AURA_HELPER_SET_CALLBACK_EXCEPTION = "JDPayAuraHelper_setCallback_EXCEPTION";
	public static final String JD_PAY_AURA_HELPER_QUICK_PAY_EXCEPTION = "JDPayAuraHelper_quickPay_EXCEPTION";

	/**
	 * The value mixes styles: JDPay_preparePay in class-method casing, then NopayChannelList, then
	 * an upper-case CASHIER word at the end.
	 */
	public static final String JD_PAY_PREPARE_PAY_NOPAY_CHANNEL_LIST_CASHIER = "JDPay_preparePay_NopayChannelList_CASHIER";

	public static final String LOADING_FINISH_SHOW_SUCCESS = "LOADING_FINISH_SHOW_SUCCESS";
	public static final String LOADING_FINISH_SHOW_TIMEOUT = "LOADING_FINISH_SHOW_TIMEOUT";
	public static final String LOADING_FINISH_SHOW_INIT = "LOADING_FINISH_SHOW_INIT";

	/**
	 * Both names carry CANCEL_SET, but the values omit it, for example ending in
	 * PAY_PWD_INPUT_IS_NULL_E; searches on recorded data must use the shorter value text.
	 */
	public static final String JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_CANCEL_SET_PAY_PWD_INPUT_IS_NULL_E = "JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_PAY_PWD_INPUT_IS_NULL_E";
	public static final String JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_CANCEL_SET_SECURE_LONG_PWD_INPUT_IS_NULL_E = "JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_SECURE_LONG_PWD_INPUT_IS_NULL_E";

	public static final String JDPAY_MARKET_BANNER_SHOW = "JDPAY_MARKET_BANNER_SHOW";
	public static final String JDPAY_MARKET_WINDOW_SHOW_PRESALE_CLOSE = "JDPAY_MARKET_WINDOW_SHOW_PRESALE_CLOSE";
	public static final String JDPAY_MARKET_WINDOW_SHOW_PRESALE = "JDPAY_MARKET_WINDOW_SHOW_PRESALE";
	/**
	 * JDPAY_PAY_GUIDE_REQUEST is a prefix of JDPAY_PAY_GUIDE_REQUEST_TIMEOUT, so only equals
	 * separates the request key from its timeout key.
	 */
	public static final String JDPAY_PAY_GUIDE_REQUEST = "JDPAY_PAY_GUIDE_REQUEST";
	public static final String JDPAY_PAY_GUIDE_REQUEST_TIMEOUT = "JDPAY_PAY_GUIDE_REQUEST_TIMEOUT";
	public static final String KEY_BOARD_CONTAINER_ACTION_LISTENER_ON_KEY_EX = "KEY_BOARD_CONTAINER_ACTION_LISTENER_ON_KEY_EX";

    public static final String NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_W_1 = "NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_W_1";
    /**
     * REGISTER_REAL_RESPONSE_E also occurs inside the UN_REGISTER_REAL_RESPONSE_E value, so a
     * contains test on the shorter text returns register and unregister keys alike; the full
     * NEW_FIDO_MANAGER_ prefix with REGISTER or UN_REGISTER keeps them apart.
     */
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_EXCEPTION_EX = "NEW_FIDO_MANAGER_UN_REGISTER_EXCEPTION_EX";
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_E = "NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_E";
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_W = "NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_W";
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_E = "NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_E";
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_I = "NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_I";
    /**
     * I_SEE is part of the description, not a level; the level letter C comes after CLICK at the
     * end.
     */
    public static final String NOT_RECEIVE_SMS_CODE_DIALOG_BACK_CLICK_C = "NOT_RECEIVE_SMS_CODE_DIALOG_BACK_CLICK_C";
    public static final String NOT_RECEIVE_SMS_CODE_DIALOG_I_SEE_CLICK_C = "NOT_RECEIVE_SMS_CODE_DIALOG_I_SEE_CLICK_C";
    public static final String OK_MANAGER_OK_MANAGER_EXCEPTION = "OkManager_OkManager_EXCEPTION";
    public static final String OK_MANAGER_VERIFY_EXCEPTION = "OkManager_verify_EXCEPTION";
    public static final String OK_MANAGER_VERIFY_EXCEPTION_1 = "OkManager_verify_EXCEPTION_1";
    /**
     * OneKeySplashFragment_showSuccess has three keys; the INIT one ends in a description word,
     * not a level.
     */
    public static final String ONE_KEY_SPLASH_FRAGMENT_SHOW_SUCCESS_IMAGE_ERROR = "OneKeySplashFragment_showSuccess_IMAGE_ERROR";
    public static final String ONE_KEY_SPLASH_FRAGMENT_SHOW_SUCCESS_INIT = "OneKeySplashFragment_showSuccess_INIT";
    public static final String ONE_KEY_SPLASH_FRAGMENT_SHOW_SUCCESS_MSG_ERROR = "OneKeySplashFragment_showSuccess_MSG_ERROR";
    public static final String OPEN_PAY_ATTRIBUTE_CHECK_E = "OPEN_PAY_ATTRIBUTE_CHECK_E";
    /**
     * These two keys end in _P, a letter not in the I/E/H/W/C list of the class comment.
     */
    public static final String OPEN_QUICK_PAY_CARD_LIST_FRAGMENT_ON_CREATE_P = "OPEN_QUICK_PAY_CARD_LIST_FRAGMENT_ON_CREATE_P";
    public static final String OPEN_QUICK_PAY_CONFIRM_FRAGMENT_ON_CREATE_P = "OPEN_QUICK_PAY_CONFIRM_FRAGMENT_ON_CREATE_P";
    /**
     * Three OPEN_QUICK_PAY_CONFIRM_PRESENTER CHECK keys end in E, while the two TYPE_ keys after
     * the OK button key have no level letter.
     */
    public static final String OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_FACE_E = "OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_FACE_E";
    public static final String OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_FIDO_E = "OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_FIDO_E";
    public static final String OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_PASSWORD_E = "OPEN_QUICK_PAY_CONFIRM_PRESENTER_CHECK_PASSWORD_E";
    public static final String OPEN_QUICK_PAY_CONFIRM_PRESENTER_ON_OK_BUTTON_CLICK_E = "OPEN_QUICK_PAY_CONFIRM_PRESENTER_ON_OK_BUTTON_CLICK_E";
    public static final String OPEN_QUICK_PAY_CONFIRM_PRESENTER_TYPE_JD_FACE_PAY = "OPEN_QUICK_PAY_CONFIRM_PRESENTER_TYPE_JD_FACE_PAY";
    public static final String OPEN_QUICK_PAY_CONFIRM_PRESENTER_TYPE_NO = "OPEN_QUICK_PAY_CONFIRM_PRESENTER_TYPE_NO";
    public static final String OPEN_QUICK_PAY_ORDER_ADAPTER_ON_BIND_VIEW_HOLDER_ON_CLICK_EX = "OPEN_QUICK_PAY_ORDER_ADAPTER_ON_BIND_VIEW_HOLDER_ON_CLICK_EX";
    public static final String OPEN_QUICK_PAY_ORDER_ADAPTER_ON_BIND_VIEW_HOLDER_ON_CLICK_ON_SELECT_EX = "OPEN_QUICK_PAY_ORDER_ADAPTER_ON_BIND_VIEW_HOLDER_ON_CLICK_ON_SELECT_EX";
    public static final String OPEN_QUICK_PAY_ORDER_ADAPTER_ON_ITEM_MOVE_EX = "OPEN_QUICK_PAY_ORDER_ADAPTER_ON_ITEM_MOVE_EX";
    public static final String OPEN_QUICK_PAY_PRESENTER_ON_OK_BUTTON_CLICK_ON_SUCCESS_E = "OPEN_QUICK_PAY_PRESENTER_ON_OK_BUTTON_CLICK_ON_SUCCESS_E";
    public static final String OPTIMIZE_SLIDE_RECYCLER_VIEW_ON_INTERCEPT_TOUCH_EVENT_EXCEPTION = "OptimizeSlideRecyclerView_onInterceptTouchEvent_EXCEPTION";
    public static final String PASSWORD_FRAGMENT_SHOW_RECORD_DIALOG_I = "PASSWORD_FRAGMENT_SHOW_RECORD_DIALOG_I";
    public static final String PASSWORD_FRAGMENT_SHOW_RECORD_MARQUEE_I = "PASSWORD_FRAGMENT_SHOW_RECORD_MARQUEE_I";
    public static final String PAYCHECKCARDANDPHONEFRAGMENT_ERROR = "PAYCHECKCARDANDPHONEFRAGMENT_ERROR";
    public static final String PAYCHECKCARDANDPHONEPRESENTER_ERROR = "PAYCHECKCARDANDPHONEPRESENTER_ERROR";
    public static final String PAYCHECKCARDANDPHONEPRESENTER_INFO = "PAYCHECKCARDANDPHONEPRESENTER_INFO";
    public static final String PAYCHECKPASSWORDFRAGMENT_ERROR = "PAYCHECKPASSWORDFRAGMENT_ERROR";
    public static final String PAYCHECKPASSWORDPRESENTER_ERROR = "PAYCHECKPASSWORDPRESENTER_ERROR";
    public static final String PAYCHECKPASSWORDPRESENTER_INFO = "PAYCHECKPASSWORDPRESENTER_INFO";
    public static final String PAYCOMBINATIONBYFRAGMENT_ERROR = "PAYCOMBINATIONBYFRAGMENT_ERROR";
    public static final String PAYCOMBINATIONBYFRAGMENT_INFO = "PAYCOMBINATIONBYFRAGMENT_INFO";
    public static final String PAYINFOFRAGMENT_ERROR = "PAYINFOFRAGMENT_ERROR";
    public static final String PAYINFOFRAGMENT_INFO = "PAYINFOFRAGMENT_INFO";
    /**
     * PAYINFOPRESENTER joins the class words and then adds underscored descriptions such as
     * BIND_CARD_NO_DATA, so the key mixes both styles in one string.
     */
    public static final String PAYINFOPRESENTER_BIND_CARD_NO_DATA = "PAYINFOPRESENTER_BIND_CARD_NO_DATA";
    public static final String PAYINFOPRESENTER_BIND_ON_ADD_CARD = "PAYINFOPRESENTER_BIND_ON_ADD_CARD";
    public static final String PAYINFOPRESENTER_ERROR = "PAYINFOPRESENTER_ERROR";
    public static final String PAYINFOPRESENTER_INFO = "PAYINFOPRESENTER_INFO";
    public static final String PAYPROTOCOLSMSPRESENTER_ERROR = "PAYPROTOCOLSMSPRESENTER_ERROR";
    public static final String PAYSETPRESENTER_ERROR = "PAYSETPRESENTER_ERROR";
    /**
     * PAYSMSFRAGMEN ends without a T, so a search for PAYSMSFRAGMENT misses all three of its keys.
     */
    public static final String PAYSMSFRAGMEN_ERROR = "PAYSMSFRAGMEN_ERROR";
    public static final String PAYSMSFRAGMEN_INFO = "PAYSMSFRAGMEN_INFO";
    public static final String PAYSMSFRAGMEN_LOAD_SHADING = "PAYSMSFRAGMEN_LOAD_SHADING";
    public static final String PAYSMSPRESENTER_ERROR = "PAYSMSPRESENTER_ERROR";
    public static final String PAYSMSPRESENTER_INFO = "PAYSMSPRESENTER_INFO";
    public static final String PAYSUCCESSCOMBINATIONPARTFRAGMENT_ERROR = "PAYSUCCESSCOMBINATIONPARTFRAGMENT_ERROR";
    public static final String PAYSUCCESSCOMBINATIONPARTFRAGMENT_INFO = "PAYSUCCESSCOMBINATIONPARTFRAGMENT_INFO";
    public static final String PAYSUCCESSCOMBINATIONPARTPRESENTER_ERROR = "PAYSUCCESSCOMBINATIONPARTPRESENTER_ERROR";
    public static final String PAYSUCCESSCOMBINATIONPARTPRESENTER_INFO = "PAYSUCCESSCOMBINATIONPARTPRESENTER_INFO";
    public static final String PAYUPSMSPRESENTER_ERROR = "PAYUPSMSPRESENTER_ERROR";
    public static final String PAYUPSMSPRESENTER_INFO = "PAYUPSMSPRESENTER_INFO";
    public static final String PAYWITHHOLDFRAGMENT_ERROR = "PAYWITHHOLDFRAGMENT_ERROR";
    public static final String PAYWITHHOLDFRAGMENT_INFO = "PAYWITHHOLDFRAGMENT_INFO";
    public static final String PAYWITHHOLDPRESENTER_ERROR = "PAYWITHHOLDPRESENTER_ERROR";
    public static final String PAYWITHHOLDPRESENTER_INFO = "PAYWITHHOLDPRESENTER_INFO";
    /**
     * OPEN_PAY_ATTRIBUTE_CHECK_E ends with this whole value, so an endsWith test on
     * PAY_ATTRIBUTE_CHECK_E returns both keys.
     */
    public static final String PAY_ATTRIBUTE_CHECK_E = "PAY_ATTRIBUTE_CHECK_E";
    public static final String PAY_BANK_PAGE_BT_AGREEMENT = "PAY_BANK_PAGE_BT_AGREEMENT";
    public static final String PAY_BANK_PAGE_ONE_BANK_CLOSE_UV = "PAY_BANK_PAGE_ONE_BANK_CLOSE_UV";
    public static final String PAY_CHECK_BIRTHDAY_FRAGMENT_M_BACK_ON_CLICK_LISTENER_ON_CLICK_C = "PAY_CHECK_BIRTHDAY_FRAGMENT_M_BACK_ON_CLICK_LISTENER_ON_CLICK_C";
    public static final String PAY_CHECK_BIRTHDAY_FRAGMENT_M_PAY_CLICK_ON_CLICK_C = "PAY_CHECK_BIRTHDAY_FRAGMENT_M_PAY_CLICK_ON_CLICK_C";
    public static final String PAY_CHECK_CARD_AND_PHONE_FRAGMENT_BACK_CLICK_C = "PAY_CHECK_CARD_AND_PHONE_FRAGMENT_BACK_CLICK_C";
    public static final String PAY_CHECK_CARD_AND_PHONE_FRAGMENT_SURE_CLICK_C = "PAY_CHECK_CARD_AND_PHONE_FRAGMENT_SURE_CLICK_C";
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_BACK_CLICK_C = "PAY_CHECK_PASSWORD_FRAGMENT_BACK_CLICK_C";
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_CLEAR_PWD_EXCEPTION = "PayCheckPasswordFragment_clearPwd_EXCEPTION";
    /**
     * The digit rule gives CVV_2 from Cvv2, and the key is recorded at W.
     */
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_GET_CVV_2_W = "PAY_CHECK_PASSWORD_FRAGMENT_GET_CVV_2_W";
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_GET_MOBILE_PWD_EXCEPTION = "PayCheckPasswordFragment_getMobilePwd_EXCEPTION";
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_GET_PC_PWD_EXCEPTION = "PayCheckPasswordFragment_getPcPwd_EXCEPTION";
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_LOAD_SHADING = "PAY_CHECK_PASSWORD_FRAGMENT_LOAD_SHADING";
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_SET_LONG_SECURE_KEY_BORD_EXCEPTION = "PayCheckPasswordFragment_setLongSecureKeyBord_EXCEPTION";
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_SET_SECURE_KEY_BORD_EXCEPTION = "PayCheckPasswordFragment_setSecureKeyBord_EXCEPTION";
    public static final String PAY_CHECK_PASSWORD_PRESENTER_ON_FORGET_PWD_C = "PAY_CHECK_PASSWORD_PRESENTER_ON_FORGET_PWD_C";
    public static final String PAY_CHECK_PASSWORD_PRESENTER_PAY_ACTION_C = "PAY_CHECK_PASSWORD_PRESENTER_PAY_ACTION_C";
    public static final String PAY_CHECK_PHONE_NUMBER_FRAGMENT_BACK_CLICK_C = "PAY_CHECK_PHONE_NUMBER_FRAGMENT_BACK_CLICK_C";
    public static final String PAY_CHECK_PHONE_NUMBER_FRAGMENT_SURE_CLICK_C = "PAY_CHECK_PHONE_NUMBER_FRAGMENT_SURE_CLICK_C";
    public static final String PAY_CHECK_PHONE_NUMBER_PRESENTER_ON_SUCCESS_ERROR = "PayCheckPhoneNumberPresenter_onSuccess_ERROR";
    public static final String PAY_COMBINATION_BY_FRAGMENT_BACK_CLICK_C = "PAY_COMBINATION_BY_FRAGMENT_BACK_CLICK_C";
    public static final String PAY_COMBINATION_BY_FRAGMENT_BT_REFUEL_DIALOG_CLICK_C = "PAY_COMBINATION_BY_FRAGMENT_BT_REFUEL_DIALOG_CLICK_C";
    public static final String PAY_COMBINATION_BY_FRAGMENT_DIALOG_OK_CLICK_C = "PAY_COMBINATION_BY_FRAGMENT_DIALOG_OK_CLICK_C";
    public static final String PAY_COMBINATION_BY_FRAGMENT_M_INSTALLMENT_CLICK_LISTENER_ON_CLICK_C = "PAY_COMBINATION_BY_FRAGMENT_M_INSTALLMENT_CLICK_LISTENER_ON_CLICK_C";
    /**
     * PAY_CONTINUE_BT_COUPON has four keys including NOT_USED, while PAY_CONTINUE_INSTALLMENT has
     * three; none carries a level letter.
     */
    public static final String PAY_CONTINUE_BT_COUPON_CHOOSE = "PAY_CONTINUE_BT_COUPON_CHOOSE";
    public static final String PAY_CONTINUE_BT_COUPON_CLOSE = "PAY_CONTINUE_BT_COUPON_CLOSE";
    public static final String PAY_CONTINUE_BT_COUPON_NOT_USED = "PAY_CONTINUE_BT_COUPON_NOT_USED";
    public static final String PAY_CONTINUE_BT_COUPON_OPEN = "PAY_CONTINUE_BT_COUPON_OPEN";
    public static final String PAY_CONTINUE_INSTALLMENT_CHOOSE = "PAY_CONTINUE_INSTALLMENT_CHOOSE";
    public static final String PAY_CONTINUE_INSTALLMENT_CLOSE = "PAY_CONTINUE_INSTALLMENT_CLOSE";
    public static final String PAY_CONTINUE_INSTALLMENT_OPEN = "PAY_CONTINUE_INSTALLMENT_OPEN";
    public static final String PAY_ENTRANCE_ERROR_APP_CONTEXT_NULL = "PAY_ENTRANCE_ERROR_APP_CONTEXT_NULL";
    public static final String PAY_ENTRANCE_GET_JD_PAY_INFO_EX = "PAY_ENTRANCE_GET_JD_PAY_INFO_EX";
    /**
     * PAY_ENTRANCE_INFO is the exact prefix of six longer keys (ACCESS, FRONT_VERIFY,
     * INSTALL_DIGITAL_CERT, OPEN_PAY, QUICK_PAY, SCAN_CODE), so a startsWith test on it matches
     * seven keys; only equals singles it out.
     */
    public static final String PAY_ENTRANCE_INFO = "PAY_ENTRANCE_INFO";
    public static final String PAY_ENTRANCE_INFO_ACCESS = "PAY_ENTRANCE_INFO_ACCESS";
    public static final String PAY_ENTRANCE_INFO_FRONT_VERIFY = "PAY_ENTRANCE_INFO_FRONT_VERIFY";
    public static final String PAY_ENTRANCE_INFO_INSTALL_DIGITAL_CERT = "PAY_ENTRANCE_INFO_INSTALL_DIGITAL_CERT";
    public static final String PAY_ENTRANCE_INFO_OPEN_PAY = "PAY_ENTRANCE_INFO_OPEN_PAY";
    public static final String PAY_ENTRANCE_INFO_QUICK_PAY = "PAY_ENTRANCE_INFO_QUICK_PAY";
    public static final String PAY_ENTRANCE_INFO_SCAN_CODE = "PAY_ENTRANCE_INFO_SCAN_CODE";
    /**
     * Unlike its upper-case neighbours, this key sends the mixed-case PayEntrance_smallFree_I,
     * ending in the level letter I.
     */
    public static final String PAY_ENTRANCE_SMALL_FREE_I = "PayEntrance_smallFree_I";
    public static final String PAY_INFO_FRAGMENT_BACK_CLICK_C = "PAY_INFO_FRAGMENT_BACK_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_BIND_CARD_RECOMMEND_CLICK_C = "PAY_INFO_FRAGMENT_BIND_CARD_RECOMMEND_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_BT_REFUEL_DIALOG_CLICK_C = "PAY_INFO_FRAGMENT_BT_REFUEL_DIALOG_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_BT_REFUEL_DIALOG_OK_CLICK_C = "PAY_INFO_FRAGMENT_BT_REFUEL_DIALOG_OK_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_DETAIL_CLICK_C = "PAY_INFO_FRAGMENT_DETAIL_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C = "PAY_INFO_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_M_TO_ADD_BANKCARD_CLICK_ON_CLICK_C = "PAY_INFO_FRAGMENT_M_TO_ADD_BANKCARD_CLICK_ON_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C = "PAY_INFO_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C";
    /**
     * RECOMMEND_DIALOG and REC_DIALOG are separate descriptions in one fragment; a search for
     * RECOMMEND misses the REC_DIALOG key.
     */
    public static final String PAY_INFO_FRAGMENT_RECOMMEND_DIALOG_CANCEL_CLICK_C = "PAY_INFO_FRAGMENT_RECOMMEND_DIALOG_CANCEL_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_RECOMMEND_DIALOG_OK_CLICK_C = "PAY_INFO_FRAGMENT_RECOMMEND_DIALOG_OK_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_REC_DIALOG_CLICK_C = "PAY_INFO_FRAGMENT_REC_DIALOG_CLICK_C";
    public static final String PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";
    public static final String PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_E = "PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_E";
    public static final String PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_EX = "PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_EX";
    public static final String PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E = "PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E";
    public static final String PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX = "PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX";
    /**
     * QUERY_PAY_CHANNEL_LIST_ON_FAILURE has only the EX key for PAY_INFO_PRESENTER, unlike
     * GET_PLAN_INFO and QUERY_COUPON_LIST, which have both E and EX.
     */
    public static final String PAY_INFO_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX = "PAY_INFO_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX";
    public static final String PAY_INFO_SHOW_LEGO = "PAY_INFO_SHOW_LEGO";
    public static final String PAY_MANAGER_ON_RESULT_EXCEPTION = "PayManager_onResult_EXCEPTION";
    public static final String PAY_MANAGER_ON_UN_SUPPORT_EXCEPTION = "PayManager_onUnSupport_EXCEPTION";
    /**
     * PAY_MQTT is not a prefix of PAY_QUERY_MQTT, since QUERY sits between the two words; both end
     * in MQTT.
     */
    public static final String PAY_MQTT = "PAY_MQTT";
    /**
     * PAY_NEW_ERROR_DIALOG has nine click keys, all ending in CLICK_I: LEFT, OK, ONE_OK and RIGHT
     * here, and THREE_TOP, THREE_MIDDLE, THREE_BOTTOM, TWO_LEFT and TWO_RIGHT further down.
     */
    public static final String PAY_NEW_ERROR_DIALOG_LEFT_CLICK_I = "PAY_NEW_ERROR_DIALOG_LEFT_CLICK_I";
    public static final String PAY_NEW_ERROR_DIALOG_OK_CLICK_I = "PAY_NEW_ERROR_DIALOG_OK_CLICK_I";
    public static final String PAY_NEW_ERROR_DIALOG_ONE_OK_CLICK_I = "PAY_NEW_ERROR_DIALOG_ONE_OK_CLICK_I";
    public static final String PAY_NEW_ERROR_DIALOG_RIGHT_CLICK_I = "PAY_NEW_ERROR_DIALOG_RIGHT_CLICK_I";

	public static final String PAY_SUCCESS_COMBINATION_PART_FRAGMENT_CANCEL_CONTINUE_PAY_DIALOG_CANCEL_CLICK_C = "PAY_SUCCESS_COMBINATION_PART_FRAGMENT_CANCEL_CONTINUE_PAY_DIALOG_CANCEL_CLICK_C";// "放弃关闭连续支付"
	public static final String PAY_SUCCESS_COMBINATION_PART_FRAGMENT_BACK_CLICK_C = "PAY_SUCCESS_COMBINATION_PART_FRAGMENT_BACK_CLICK_C";// "返回键按钮"
	/**
	 * PROTOCAL is spelled with an A here, so a search for PROTOCOL misses this key.
	 */
	public static final String PAY_SUCCESS_SET_FRAGMENT_PROTOCAL_ONCLICK_ON_CLICK_C = "PAY_SUCCESS_SET_FRAGMENT_PROTOCAL_ONCLICK_ON_CLICK_C";// "支付成功页协议点击"
	public static final String PAY_SUCCESS_SET_FRAGMENT_FEED_BACK_ON_CLICK_LISTENER_ON_CLICK_C = "PAY_SUCCESS_SET_FRAGMENT_FEED_BACK_ON_CLICK_LISTENER_ON_CLICK_C";// "支付成功页反馈点击"
	public static final String PAY_SUCCESS_SET_FRAGMENT_ON_RIGHT_CLICK_LISTENER_ON_CLICK_C = "PAY_SUCCESS_SET_FRAGMENT_ON_RIGHT_CLICK_LISTENER_ON_CLICK_C";// "支付成功页右侧按钮点击"
	public static final String PAY_SUCCESS_SET_FRAGMENT_ON_LEFT_CLICK_LISTENER_ON_CLICK_C = "PAY_SUCCESS_SET_FRAGMENT_ON_LEFT_CLICK_LISTENER_ON_CLICK_C";// "支付成功页左侧按钮点击"
	public static final String PAY_SUCCESS_SET_FRAGMENT_M_NEXT_CLICK_ON_CLICK_C = "PAY_SUCCESS_SET_FRAGMENT_M_NEXT_CLICK_ON_CLICK_C";// "支付成功页下一步点击"
	public static final String PAY_SUCCESS_COMBINATION_PART_PRESENTER_ADD_NEW_CARD_CLICK_C = "PAY_SUCCESS_COMBINATION_PART_PRESENTER_ADD_NEW_CARD_CLICK_C";// "连续支付点击添加新卡"
	public static final String PAY_SUCCESS_COMBINATION_PART_PRESENTER_CONTINUE_TO_PAY_CLICK_C = "PAY_SUCCESS_COMBINATION_PART_PRESENTER_CONTINUE_TO_PAY_CLICK_C";// "连续支付点击继续支付"
	public static final String PAY_SUCCESS_COMBINATION_PART_PRESENTER_STOP_PAY_CLICK_C = "PAY_SUCCESS_COMBINATION_PART_PRESENTER_STOP_PAY_CLICK_C";// "连续支付点击关闭连续支付"
	public static final String PAY_SMS_FRAGMENT_BACK_CLICK_C = "PAY_SMS_FRAGMENT_BACK_CLICK_C"; // 点击手机验证码返回
	public static final String PAY_SMS_FRAGMENT_SURE_CLICK_C = "PAY_SMS_FRAGMENT_SURE_CLICK_C";// 点击确认
	public static final String PAY_SMS_FRAGMENT_RE_SEND_SMS_CLICK_C = "PAY_SMS_FRAGMENT_RE_SEND_SMS_CLICK_C";// 点击重新发送验证码
	public static final String PAY_SMS_FRAGMENT_NOT_RECEIVE_SMS_CLICK_C = "PAY_SMS_FRAGMENT_NOT_RECEIVE_SMS_CLICK_C";// 未收到验证码点击
	public static final String PAY_SMS_FRAGMENT_ABANDON_PAY_DIALOG_CANCEL_CLICK_C = "PAY_SMS_FRAGMENT_ABANDON_PAY_DIALOG_CANCEL_CLICK_C";// 点击放弃支付取消
	public static final String PAY_SMS_FRAGMENT_ABANDON_PAY_DIALOG_OK_CLICK_C = "PAY_SMS_FRAGMENT_ABANDON_PAY_DIALOG_OK_CLICK_C";// 点击放弃支付确定
	/**
	 * PAY_WITH_HOLD splits the words that PAYWITHHOLD joins, so the two key sets for this page
	 * have no common prefix past PAY.
	 */
	public static final String PAY_WITH_HOLD_FRAGMENT_RECOMMEND_DIALOG_OK_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_RECOMMEND_DIALOG_OK_CLICK_C";// 白条推荐弹窗确定点击
	public static final String PAY_WITH_HOLD_FRAGMENT_BACK_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_BACK_CLICK_C";// 点击返回按钮
	public static final String PAY_WITH_HOLD_FRAGMENT_BT_REC_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_BT_REC_CLICK_C";// 白条推荐点击
	public static final String PAY_WITH_HOLD_FRAGMENT_DETAIL_C = "PAY_WITH_HOLD_FRAGMENT_DETAIL_C";//白条详情点击
	/**
	 * ECOMMEND lacks the leading R, so a search for RECOMMEND_DIALOG returns the OK key above but
	 * not this cancel key.
	 */
	public static final String PAY_WITH_HOLD_FRAGMENT_ECOMMEND_DIALOG_CANCEL_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_ECOMMEND_DIALOG_CANCEL_CLICK_C";// 点击白条推荐取消按钮
	public static final String PAY_WITH_HOLD_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C";// 白条红包选择
	public static final String PAY_WITH_HOLD_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C";// 点击开通协议
	public static final String PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX = "PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX";// "白条查询红包异常"
	public static final String PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E = "PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E";// "白条查询红包错误"
	public static final String PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";// "白条查询分期信息错误"
	public static final String PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";// "白条查询分期信息异常"
	public static final String PAY_WITH_HOLD_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX = "PAY_WITH_HOLD_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX";// "白条查询支付列表异常"

	public static final String RECEIPTLOANSHORTCUTFRAGMENT_INFO = "RECEIPTLOANSHORTCUTFRAGMENT_INFO";

	/**
	 * PREPARE_PAY_DEFAULT_NOT_FOUND is a prefix of PREPARE_PAY_DEFAULT_NOT_FOUND_CASHIER; only
	 * equals tells them apart.
	 */
	public static final String PREPARE_PAY_DEFAULT_NOT_FOUND = "PREPARE_PAY_DEFAULT_NOT_FOUND";// 默认支付渠道不存在
	public static final String PREPARE_PAY_GROUP_NONE_CHANNELLIST = "PREPARE_PAY_GROUP_NONE_CHANNELLIST";// 支付渠道列表为空
	public static final String PREPARE_PAY_DEFAULT_NOT_FOUND_CASHIER = "PREPARE_PAY_DEFAULT_NOT_FOUND_CASHIER";// 【收银台】推荐支付方式不在支付列表中

	public static final String RAISEBANKLIMITPAY_INFO = "RAISEBANKLIMITPAY_INFO";
	public static final String RAISEBANKLIMITPAY_ERROR = "RAISEBANKLIMITPAY_ERROR";


	public static final String QUICK_CARD_SUPPORT_ADAPTER_E = "QUICK_CARD_SUPPORT_ADAPTER_E";//卡种配置规则不符合预期
	public static final String QUICK_CARD_TYPE_QUERY_E = "QUICK_CARD_TYPE_QUERY_E";//卡类型查询错误



	/**
	 * UPSMS joins the words that UP_SMS would split; all three keys end in CLICK_C.
	 */
	public static final String PAY_UPSMS_FRAGMENT_BACK_CLICK_C = "PAY_UPSMS_FRAGMENT_BACK_CLICK_C";// 点更新短信验证码返回
	public static final String PAY_UPSMS_FRAGMENT_SURE_CLICK_C = "PAY_UPSMS_FRAGMENT_SURE_CLICK_C";// 点更新短信验证确认
	public static final String PAY_UPSMS_FRAGMENT_REFRESH_CLICK_C = "PAY_UPSMS_FRAGMENT_REFRESH_CLICK_C";// 点更新短信验证码刷新
	public static final String PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_SEND_SMS_ON_SUCCESS_E = "PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_SEND_SMS_ON_SUCCESS_E";// 短信发送错误
	public static final String PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_CONFIRM_SMS_ON_FAILURE_EX = "PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_CONFIRM_SMS_ON_FAILURE_EX";// 数字证书交易验签短信失败
	public static final String PAY_SET_PRESENTER_DEAL_H_5_URL_E = "PAY_SET_PRESENTER_DEAL_H_5_URL_E";// 处理H5地址错误
	/**
	 * PAY_SET_PRESENTER_DEAL_H_5_URL has the same four-key shape as the COUNTER_BASIC_PRESENTER
	 * group: bare E, ON_SUCCESS_E, ON_FAILURE_E and ON_EXCEPTION_EX.
	 */
	public static final String PAY_SET_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E = "PAY_SET_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E";// 静态资源域名更换失败
	public static final String PAY_SET_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E = "PAY_SET_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E";// 静态资源域名更换失败
	public static final String PAY_SET_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX = "PAY_SET_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX";// 静态资源域名更换异常


	/**
	 * The value ends in an underscore and is a fragment: appending text lands directly after it,
	 * so appending X gives PAY_PAGE_OPEN_SETTING_X, and the full key exists only at the call site
	 * that builds it.
	 */
	public static final String PAY_PAGE_OPEN_SETTING_PRE = "PAY_PAGE_OPEN_SETTING_";
	public static final String PAY_PAGE_CHANNEL_RECOMMEND_CLICK = "PAY_PAGE_CHANNEL_RECOMMEND_CLICK";


	public static final String PAY_PROTOCOL_SMS_FRAGMENT_BACK_CLICK_C = "PAY_PROTOCOL_SMS_FRAGMENT_BACK_CLICK_C";// 点击签约短信验证码返回
	public static final String PAY_PROTOCOL_SMS_FRAGMENT_INIT_SMS_INPUT_EXCEPTION = "PayProtocolSMSFragment_initSMSInput_EXCEPTION";// initSMSInput方法执行异常
	public static final String PAY_PROTOCOL_SMS_FRAGMENT_START_CHECK_SMS_CODE_EXCEPTION = "PayProtocolSMSFragment_startCheckSMSCode_EXCEPTION";// 启动验证码自动输入检测方法异常



	public static final String PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_BT_AGREEMENT = "PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_BT_AGREEMENT";



	public static final String QUICK_PAY_SET_ATTRIBUTE_CHECK_E = "QUICK_PAY_SET_ATTRIBUTE_CHECK_E";

	/**
	 * The MISS_INPUT and UNSUPPORT_INPUT pair here recurs as QUICK_TO_CARD_SELECT_TYPE_MISS_INPUT
	 * and UNSUPPORT_INPUT; an endsWith test on _MISS_INPUT returns both groups.
	 */
	public static final String PROTOCOL_LIST_UNSUPPORT_INPUT = "PROTOCOL_LIST_UNSUPPORT_INPUT";
	public static final String PROTOCOL_LIST_MISS_INPUT = "PROTOCOL_LIST_MISS_INPUT";

	public static final String PAY_WITH_HOLD_FRAGMENT_START_OK_ANIMATION_EXCEPTION = "PayWithHoldFragment_startOkAnimation_EXCEPTION";// startOkAnimation发生异常


	// 协议单独描述start
	public static final String PROTOCOL_UTIL_PROTOCOL_SPAN_ON_CLICK_E = "PROTOCOL_UTIL_PROTOCOL_SPAN_ON_CLICK_E";// 协议span中的onClick方法执行错误说明
	// 协议单独描述end

	public static final String PAY_NEW_ERROR_DIALOG_THREE_TOP_CLICK_I = "PAY_NEW_ERROR_DIALOG_THREE_TOP_CLICK_I";// 异常弹窗点击
	public static final String PAY_NEW_ERROR_DIALOG_THREE_MIDDLE_CLICK_I = "PAY_NEW_ERROR_DIALOG_THREE_MIDDLE_CLICK_I";// 异常弹窗点击
	public static final String PAY_NEW_ERROR_DIALOG_THREE_BOTTOM_CLICK_I = "PAY_NEW_ERROR_DIALOG_THREE_BOTTOM_CLICK_I";// 异常弹窗点击
	public static final String PAY_NEW_ERROR_DIALOG_TWO_LEFT_CLICK_I = "PAY_NEW_ERROR_DIALOG_TWO_LEFT_CLICK_I";// 异常弹窗点击
	public static final String PAY_NEW_ERROR_DIALOG_TWO_RIGHT_CLICK_I = "PAY_NEW_ERROR_DIALOG_TWO_RIGHT_CLICK_I";// 异常弹窗点击



// 支付

	public static final String PAY_NORMAL = "PAY_NORMAL";
	/**
	 * PAY_QUERY_NORMAL and PAY_QUERY_MQTT share the PAY_QUERY_ prefix, while PAY_NORMAL shares
	 * only PAY_.
	 */
	public static final String PAY_QUERY_NORMAL = "PAY_QUERY_NORMAL";
	public static final String PAY_QUERY_MQTT = "PAY_QUERY_MQTT";
	// mqtt推送处理
	public static final String PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_I = "PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_I";
	public static final String PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_E = "PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_E";
	// 查询流程
	public static final String PAY_RESPONSE_PREPROCESSOR_QUERY_GET_HANDLER_ERROR = "PayResponsePreprocessor_Query_getHandler_ERROR";
	/**
	 * QUERY appears twice, once for the query step and once in QUERY_ACTION; the action has both
	 * EX and E keys.
	 */
	public static final String PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_EX = "PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_EX";
	public static final String PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_E = "PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_E";
	// 普通支付
	public static final String PAY_RESPONSE_PREPROCESSOR_HANDLE_ERROR = "PayResponsePreprocessor_handle_ERROR";
	// 短信验证码页
	public static final String PAY_SMS_FRAGMENT_START_CHECK_SMS_CODE_EXCEPTION = "PaySMSFragment_startCheckSMSCode_EXCEPTION";
	/**
	 * SMS stays one word in PaySMSFragment, giving PAY_SMS_FRAGMENT; PayProtocolSMSFragment uses
	 * the same initSMSInput and startCheckSMSCode method words.
	 */
	public static final String PAY_SMS_FRAGMENT_START_COUNT_DOWN_EXCEPTION = "PaySMSFragment_startCountDown_EXCEPTION";
	public static final String PAY_SMS_FRAGMENT_INIT_SMS_INPUT_EXCEPTION = "PaySMSFragment_initSMSInput_EXCEPTION";




	public static final String QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR = "QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR";

	public static final String QUICK_BIND_CARD_VERIFY_UNSUPPORT_VERIFY = "QUICK_BIND_CARD_VERIFY_UNSUPPORT_VERIFY";//快捷绑卡不支持的认证命令








	public static final String QUICK_PAY_SET_VERIFY_PRESENTER_ON_DOWNGRADE_W = "QuickPaySetVerifyPresenter_onDowngrade_W";// 数字证书需降级
	public static final String QUICK_PAY_SET_VERIFY_PRESENTER_QUERY_QUICK_PAY_SET_VERIFY_ON_EXCEPTION_EX = "QUICK_PAY_SET_VERIFY_PRESENTER_QUERY_QUICK_PAY_SET_VERIFY_ON_EXCEPTION_EX";// queryQuickPaySetVerify发生异常
	/**
	 * This field is named in camel case, QuickPaySetVerifyPresenter_ERRO, unlike the upper-case
	 * names around it, and its value ends in ERRO; code must refer to it by that exact identifier.
	 */
	public static final String QuickPaySetVerifyPresenter_ERRO = "QuickPaySetVerifyPresenter_ERRO";
	public static final String QUICK_TO_CARD_FRAGMENT_BACK_CLICK_C = "QUICK_TO_CARD_FRAGMENT_BACK_CLICK_C";
	public static final String QUICK_TO_CARD_SELECT_CARD_TYPE_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C = "QUICK_TO_CARD_SELECT_CARD_TYPE_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C";// 认证弹框关闭按钮点击
	/**
	 * SELECT_TYPE in these keys and SELECT_CARD_TYPE in the presenter and back-listener keys give
	 * two prefixes for the same QUICK_TO_CARD screen.
	 */
	public static final String QUICK_TO_CARD_SELECT_TYPE_LOAD_SHADING = "QUICK_TO_CARD_SELECT_TYPE_LOAD_SHADING";// type - - 加载遮罩
	public static final String QUICK_TO_CARD_SELECT_TYPE_MISS_INPUT = "QUICK_TO_CARD_SELECT_TYPE_MISS_INPUT";// type 字段缺失
	public static final String QUICK_TO_CARD_SELECT_TYPE_UNSUPPORT_INPUT = "QUICK_TO_CARD_SELECT_TYPE_UNSUPPORT_INPUT";// type 字段超出规定范围
	public static final String QUICK_TO_CARD_SELECT_TYPE_NO_CONFIG_DEFAULT_CHANNEL = "QUICK_TO_CARD_SELECT_TYPE_NO_CONFIG_DEFAULT_CHANNEL";// 接口未配置默认支付方式
	public static final String QUICK_TO_CARD_SELECT_TYPE_REFUSE_CONFIG_DEFAULT_CHANNEL = "QUICK_TO_CARD_SELECT_TYPE_REFUSE_CONFIG_DEFAULT_CHANNEL";// 默认支付方式配置被拒绝
	public static final String QUICK_TO_CARD_SELECT_TYPE_UNSUPPORT = "QUICK_TO_CARD_SELECT_TYPE_UNSUPPORT";// type 不支持
	public static final String QUICK_TO_CARD_SELECT_TYPE_SERVICE_OBTAIN_URL_ERR = "QUICK_TO_CARD_SELECT_TYPE_SERVICE_OBTAIN_URL_ERR";// 获取凭证失败
	public static final String QUICK_TO_CARD_SELECT_TYPE_SERVICE_VERIFY_ERR = "QUICK_TO_CARD_SELECT_TYPE_SERVICE_VERIFY_ERR";// 认证失败，其他异常时
	public static final String QUICK_TO_CARD_SELECT_TYPE_SERVICE_QUERY_VERIFY_ERR = "QUICK_TO_CARD_SELECT_TYPE_SERVICE_QUERY_VERIFY_ERR";// 查询认证失败
	public static final String QUICK_TO_CARD_SELECT_TYPE_STATIC_RESOURCE_URL = "QUICK_TO_CARD_SELECT_TYPE_STATIC_RESOURCE_URL";// 静态资源地址H5
	public static final String QUICK_TO_CARD_SELECT_TYPE_STATIC_RESOURCE_URL_ERR = "QUICK_TO_CARD_SELECT_TYPE_STATIC_RESOURCE_URL_ERR";// 获取静态资源域名异常
	/**
	 * These exception keys end in ON_EXCEPTION_E at level E, not the EX ending used by most
	 * exception callbacks in this class.
	 */
	public static final String QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_QUERY_VERIFY_TYPE_ON_EXCEPTION_E = "QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_QUERY_VERIFY_TYPE_ON_EXCEPTION_E";// 查询认证方式异常
	public static final String QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_VERIFY_ON_EXCEPTION_E = "QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_VERIFY_ON_EXCEPTION_E";// 认证异常onException
	public static final String PROTOCOL_LIST_FRAGMENT_ON_ITEM_CLICK_LISTENER_ON_CLICK_C = "PROTOCOL_LIST_FRAGMENT_ON_ITEM_CLICK_LISTENER_ON_CLICK_C";// item 点击
	public static final String PREAUTHORIZATIONFRAGMENT_ERROR = "PREAUTHORIZATIONFRAGMENT_ERROR";
	public static final String PREAUTHORIZATIONPRESENTER_ERROR = "PREAUTHORIZATIONPRESENTER_ERROR";
	public static final String PRE_AUTHORIZATION_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C = "PRE_AUTHORIZATION_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C";// 返回键点击

	// 快捷绑卡验证start
	public static final String QUICK_BIND_CARD_FACE_VERIFY = "QUICK_BIND_CARD_FACE_VERIFY";// 人脸识别
	/**
	 * QUICK_BIND_CARD_PWD_ is the prefix of three keys, and QUICK_BIND_CARD_FACE_VERIFY is a
	 * prefix of QUICK_BIND_CARD_FACE_VERIFY_FAILURE.
	 */
	public static final String QUICK_BIND_CARD_PWD_VERIFY = "QUICK_BIND_CARD_PWD_VERIFY";// 密码验证
	public static final String QUICK_BIND_CARD_PWD_WITHOUT_TD_PAY = "QUICK_BIND_CARD_PWD_WITHOUT_TD_PAY";// 未开通TD支付时的密码验证
	public static final String QUICK_BIND_CARD_PWD_TD_PAY = "QUICK_BIND_CARD_PWD_TD_PAY";// 开通TD支付时的密码验证
	public static final String QUICK_BIND_CARD_VERIFY_FAILURE = "QUICK_BIND_CARD_VERIFY_FAILURE";// 接口onFailure错误日志
	public static final String QUICK_BIND_CARD_FACE_VERIFY_FAILURE = "QUICK_BIND_CARD_FACE_VERIFY_FAILURE";// 人脸识别失败
	public static final String QUICK_BIND_CARD_PASSWORD_PRESENTER_ON_FORGET_PWD_C = "QUICK_BIND_CARD_PASSWORD_PRESENTER_ON_FORGET_PWD_C";
	public static final String QUICK_BIND_CARD_BASE_VERIFY_ON_VERIFY_ON_EXCEPTION_E = "QUICK_BIND_CARD_BASE_VERIFY_ON_VERIFY_ON_EXCEPTION_E";

	public static final String PROTOCOL_BROWSER_FRAGMENT_BACK_CLICK_C = "PROTOCOL_BROWSER_FRAGMENT_BACK_CLICK_C";// 返回按钮点击
	public static final String PROTOCOL_BROWSER_FRAGMENT_CLOSE_CLICK_C = "PROTOCOL_BROWSER_FRAGMENT_CLOSE_CLICK_C";// 关闭按钮点击
	public static final String PROTOCOL_BROWSER_FRAGMENT_GET_DISK_FILE_DIR_EXCEPTION = "ProtocolBrowserFragment_getDiskFileDir_EXCEPTION";// getDiskFileDir发生异常
	public static final String PROTOCOL_UTIL_SET_PROTOCOL_COLOR_E = "PROTOCOL_UTIL_SET_PROTOCOL_COLOR_E";


    /**
     * SUPPORT_BANK_LIST has START, SERVICE_ERR and TO_BIND_CARD keys, none with a level letter.
     */
    public static final String SUPPORT_BANK_LIST_START = "SUPPORT_BANK_LIST_START";
    public static final String SUPPORT_BANK_LIST_SERVICE_ERR = "SUPPORT_BANK_LIST_SERVICE_ERR";
    public static final String SUPPORT_BANK_LIST_TO_BIND_CARD = "SUPPORT_BANK_LIST_TO_BIND_CARD";

    public static final String SCAN_CODE_ATTRIBUTE_CHECK_E = "SCAN_CODE_ATTRIBUTE_CHECK_E";

    public static final String SETTING_ATTRIBUTE_CHECK_E = "SETTING_ATTRIBUTE_CHECK_E";

    /**
     * ERROE ends this key, so searches for ERROR or ERRO do not return it.
     */
    public static final String RISK_VERIFY_ENTRANCE_DATA_ERROE = "RISK_VERIFY_ENTRANCE_DATA_ERROE";

    public static final String RISK_PWD_VERIFY_PRESENTER_E = "RISK_PWD_VERIFY_PRESENTER_E";
    public static final String RISK_PWD_VERIFY_FRAGMENT_E = "RISK_PWD_VERIFY_FRAGMENT_E";

    public static final String RISK_SMS_VERIFY_PRESENTER_E = "RISK_SMS_VERIFY_PRESENTER_E";
    public static final String RISK_SMS_VERIFY_SMS_CODE_E = "RISK_SMS_VERIFY_SMS_CODE_E";

    public static final String RISK_FACE_VERIFY_PRESENTER_E = "RISK_FACE_VERIFY_PRESENTER_E";

    public static final String RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E = "RISK_BIND_CARD_FACE_VERIFY_PRESENTER_E";

    public static final String RISK_BIND_CARD_NO_VERSION_PRESENTER_E = "RISK_BIND_CARD_NO_VERSION_PRESENTER_E";

    public static final String RISK_NO_VERSION_PRESENTER_E = "RISK_NO_VERSION_PRESENTER_E";

    /**
     * The RISK_VERIFY_MANAGER_DATA_E field sends RISK_VERIFY_MANAGER_E, without the DATA word in
     * its name.
     */
    public static final String RISK_VERIFY_MANAGER_DATA_E = "RISK_VERIFY_MANAGER_E";

    public static final String RISK_VERIFY_PAGE_EXIT_W = "RISK_VERIFY_PAGE_EXIT_W";

    public static final String RISK_VERIFY_CONTROL_ONLY_DISMISS = "RISK_VERIFY_CONTROL_ONLY_DISMISS";

    public static final String RISK_VERIFY_DOUBLE_CHECK = "RISK_VERIFY_DOUBLE_CHECK";

    /**
     * VERTICAL and HORIZONTAL ctrl-dialog keys both end in BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E.
     */
    public static final String VERTICAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E = "VERTICAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E";

    /**
     * SetMobilePayPasswordFragment has seven mixed-case keys, with verifyInput at a base and an _1
     * variant.
     */
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_NOTIFY_KEYBOARD_UI_MODE_EXCEPTION = "SetMobilePayPasswordFragment_notifyKeyboardUiMode_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_HIDE_SECURE_KEY_BORD_EXCEPTION = "SetMobilePayPasswordFragment_hideSecureKeyBord_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_SHOW_SECURE_MOBILE_PWD_INPUT_EXCEPTION = "SetMobilePayPasswordFragment_showSecureMobilePwdInput_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_CLEAR_INPUT_TEXT_EXCEPTION = "SetMobilePayPasswordFragment_clearInputText_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_FINISH_INPUT_EXCEPTION = "SetMobilePayPasswordFragment_finishInput_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_VERIFY_INPUT_EXCEPTION = "SetMobilePayPasswordFragment_verifyInput_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_VERIFY_INPUT_EXCEPTION_1 = "SetMobilePayPasswordFragment_verifyInput_EXCEPTION_1";

    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_CANCEL_DIALOG_OK_CLICK_C = "SET_MOBILE_PAY_PASSWORD_FRAGMENT_CANCEL_DIALOG_OK_CLICK_C";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_CANCEL_DIALOG_CANCEL_CLICK_C = "SET_MOBILE_PAY_PASSWORD_FRAGMENT_CANCEL_DIALOG_CANCEL_CLICK_C";

    /**
     * SET_MOBILE_PAY_PASSWORD_ repeats inside the presenter method word, so the stem appears twice
     * in these E and EX keys.
     */
    public static final String SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_E = "SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_E";
    public static final String SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_EX = "SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_EX";
    public static final String SET_MOBILE_PAY_PASSWORD_PRESENTER_REGULAR_CHECK_EXCEPTION = "SetMobilePayPasswordPresenter_regularCheck_EXCEPTION";

    public static final String SMALL_FREE_ATTRIBUTE_CHECK_E = "SMALL_FREE_ATTRIBUTE_CHECK_E";

    /**
     * setSecureKeyBord and setLongSecureKeyBord differ only in Long; the second is not a prefix
     * match of the first, since Long sits in the middle.
     */
    public static final String SMALL_FREE_CHECK_PASSWORD_FRAGMENT_SET_SECURE_KEY_BORD_EXCEPTION = "SmallFreeCheckPasswordFragment_setSecureKeyBord_EXCEPTION";
    public static final String SMALL_FREE_CHECK_PASSWORD_FRAGMENT_SET_LONG_SECURE_KEY_BORD_EXCEPTION = "SmallFreeCheckPasswordFragment_setLongSecureKeyBord_EXCEPTION";
    public static final String SMALL_FREE_CHECK_PASSWORD_FRAGMENT_NOTIFY_KEYBOARD_UI_MODE_EXCEPTION = "SmallFreeCheckPasswordFragment_notifyKeyboardUiMode_EXCEPTION";
    public static final String SMALL_FREE_CHECK_PASSWORD_FRAGMENT_HIDE_SECURE_KEY_BORD_EXCEPTION = "SmallFreeCheckPasswordFragment_hideSecureKeyBord_EXCEPTION";
    public static final String SMALL_FREE_CHECK_PASSWORD_FRAGMENT_GET_MOBILE_PWD_EXCEPTION = "SmallFreeCheckPasswordFragment_getMobilePwd_EXCEPTION";
    public static final String SMALL_FREE_CHECK_PASSWORD_FRAGMENT_GET_PC_PWD_EXCEPTION = "SmallFreeCheckPasswordFragment_getPcPwd_EXCEPTION";
    public static final String SMALL_FREE_CHECK_PASSWORD_FRAGMENT_CLEAR_PWD_EXCEPTION = "SmallFreeCheckPasswordFragment_clearPwd_EXCEPTION";

    public static final String SMALL_FREE_CHECK_PASSWORD_PRESENTER_SHOW_DIALOG_EXCEPTION = "SmallFreeCheckPasswordPresenter_showDialog_EXCEPTION";
    public static final String SMALL_FREE_CHECK_PASSWORD_PRESENTER_FORGET_MOBILE_PASSWORD_C = "SMALL_FREE_CHECK_PASSWORD_PRESENTER_FORGET_MOBILE_PASSWORD_C";
    public static final String SMALL_FREE_CHECK_PASSWORD_PRESENTER_FORGET_PC_PASSWORD_C = "SMALL_FREE_CHECK_PASSWORD_PRESENTER_FORGET_PC_PASSWORD_C";
    public static final String SMALL_FREE_CHECK_PASSWORD_PRESENTER_CHECK_PC_PASSWORD_C = "SMALL_FREE_CHECK_PASSWORD_PRESENTER_CHECK_PC_PASSWORD_C";
    public static final String SMALL_FREE_CHECK_PASSWORD_PRESENTER_RISK_CODE_ERR_TIP_DIALOG_CANCEL_CLICK_C = "SMALL_FREE_CHECK_PASSWORD_PRESENTER_RISK_CODE_ERR_TIP_DIALOG_CANCEL_CLICK_C";

    /**
     * CUSTOM_TIP_DIALOG_OK_CLICK_C ends with this whole value, so an endsWith test on
     * TIP_DIALOG_OK_CLICK_C returns both keys; TIP_INFO_DIALOG_OK_CLICK_C does not match it.
     */
    public static final String TIP_DIALOG_OK_CLICK_C = "TIP_DIALOG_OK_CLICK_C";
    public static final String TIP_INFO_DIALOG_OK_CLICK_C = "TIP_INFO_DIALOG_OK_CLICK_C";

    public static final String SMALL_FREE_STATE_ATTRIBUTE_CHECK_E = "SMALL_FREE_STATE_ATTRIBUTE_CHECK_E";

    /**
     * SmallFreeToggleFragment_showDialog_EXCEPTION is mixed case while its three click keys are
     * upper case.
     */
    public static final String SMALL_FREE_TOGGLE_FRAGMENT_SHOW_DIALOG_EXCEPTION = "SmallFreeToggleFragment_showDialog_EXCEPTION";
    public static final String SMALL_FREE_TOGGLE_FRAGMENT_RETRY_DIALOG_CANCEL_CLICK_C = "SMALL_FREE_TOGGLE_FRAGMENT_RETRY_DIALOG_CANCEL_CLICK_C";
    public static final String SMALL_FREE_TOGGLE_FRAGMENT_TO_CHANGE_AMOUNT_CLICK_C = "SMALL_FREE_TOGGLE_FRAGMENT_TO_CHANGE_AMOUNT_CLICK_C";
    public static final String SMALL_FREE_TOGGLE_FRAGMENT_BACK_CLICK_C = "SMALL_FREE_TOGGLE_FRAGMENT_BACK_CLICK_C";

    public static final String SMALL_FREE_TOGGLE_PRESENTER_GO_SETTING_SMALL_FREE_VERIFY_PASSWORD_E = "SMALL_FREE_TOGGLE_PRESENTER_GO_SETTING_SMALL_FREE_VERIFY_PASSWORD_E";
    public static final String SMALL_FREE_TOGGLE_PRESENTER_ON_SUCCESS_ERROR = "SmallFreeTogglePresenter_onSuccess_ERROR";

    public static final String SMALL_FREE_PRE_SUCCESS_FRAGMENT_SHOW_SMALL_FREE_PRE_SAFETY_TIP_EXCEPTION = "SmallFreePreSuccessFragment_showSmallFreePreSafetyTip_EXCEPTION";

    public static final String SMALL_FREE_INFO_SET_FRAGMENT_SHOW_DIALOG_EXCEPTION = "SmallFreeInfoSetFragment_showDialog_EXCEPTION";
    public static final String SMALL_FREE_INFO_SET_FRAGMENT_RISK_CODE_ERR_DIALOG_CANCEL_CLICK_C = "SMALL_FREE_INFO_SET_FRAGMENT_RISK_CODE_ERR_DIALOG_CANCEL_CLICK_C";
    public static final String SMALL_FREE_INFO_SET_FRAGMENT_AMOUNT_CHOOSE_CLICK_I = "SMALL_FREE_INFO_SET_FRAGMENT_AMOUNT_CHOOSE_CLICK_I";
    public static final String SMALL_FREE_INFO_SET_FRAGMENT_NOT_SET_CLICK_C = "SMALL_FREE_INFO_SET_FRAGMENT_NOT_SET_CLICK_C";
    public static final String SMALL_FREE_INFO_SET_FRAGMENT_BACK_CLICK_C = "SMALL_FREE_INFO_SET_FRAGMENT_BACK_CLICK_C";

    public static final String SMALL_FREE_INFO_SET_PRESENTER_ON_SUCCESS_ERROR = "SmallFreeInfoSetPresenter_onSuccess_ERROR";
    public static final String SMALL_FREE_INFO_SET_PRESENTER_GO_SETTING_SMALL_FREE_VERIFY_PASSWORD_E = "SMALL_FREE_INFO_SET_PRESENTER_GO_SETTING_SMALL_FREE_VERIFY_PASSWORD_E";

    public static final String RECEIPTLOANSHORTCUTPRESENTER_ERROR = "RECEIPTLOANSHORTCUTPRESENTER_ERROR";
    public static final String RECEIPTLOANSHORTCUTPRESENTER_INFO = "RECEIPTLOANSHORTCUTPRESENTER_INFO";

    public static final String RECEIPT_LOAN_SHORT_CUT_FRAGMENT_CHOOSE_BANK_CLICK_C = "RECEIPT_LOAN_SHORT_CUT_FRAGMENT_CHOOSE_BANK_CLICK_C";

    /**
     * PAY_WITH_HOLD_BACK_C and BACK_C end without CLICK, so a search for BACK_CLICK_C misses both
     * keys.
     */
    public static final String RECEIPT_LOAN_SHORT_CUT_PRESENTER_PAY_WITH_HOLD_BACK_C = "RECEIPT_LOAN_SHORT_CUT_PRESENTER_PAY_WITH_HOLD_BACK_C";
    public static final String RECEIPT_LOAN_SHORT_CUT_PRESENTER_BACK_C = "RECEIPT_LOAN_SHORT_CUT_PRESENTER_BACK_C";

    public static final String RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_PAY_ACTION_C = "RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_PAY_ACTION_C";
    public static final String RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_ON_FORGET_PWD_C = "RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_ON_FORGET_PWD_C";

    /**
     * The FacePayClosePresenter values are substrings of these SelfFacePayClosePresenter values,
     * so a contains test on a FacePay value also returns the Self one; startsWith or equals keeps
     * them apart.
     */
    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_FAILURE_ERROR = "SelfFacePayClosePresenter_onFailure_ERROR";
    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_FAILURE_EXCEPTION = "SelfFacePayClosePresenter_onFailure_EXCEPTION";
    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_CONFIRM_C = "SELF_FACE_PAY_CLOSE_PRESENTER_ON_CONFIRM_C";
    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_CANCEL_C = "SELF_FACE_PAY_CLOSE_PRESENTER_ON_CANCEL_C";
    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_SUCCESS_ERROR = "SelfFacePayClosePresenter_onSuccess_ERROR";

    /**
     * SelfFacePayAction_onToggle_I and onSetting_I end in the level letter I, while the other four
     * actions end in ERROR or EXCEPTION.
     */
    public static final String SELF_FACE_PAY_ACTION_ON_TOGGLE_I = "SelfFacePayAction_onToggle_I";
    public static final String SELF_FACE_PAY_ACTION_ON_SUCCESS_ERROR = "SelfFacePayAction_onSuccess_ERROR";
    public static final String SELF_FACE_PAY_ACTION_ON_FAILURE_ERROR = "SelfFacePayAction_onFailure_ERROR";
    public static final String SELF_FACE_PAY_ACTION_ON_FAILURE_EXCEPTION = "SelfFacePayAction_onFailure_EXCEPTION";
    public static final String SELF_FACE_PAY_ACTION_ON_QUERY_ERROR = "SelfFacePayAction_onQuery_ERROR";
    public static final String SELF_FACE_PAY_ACTION_ON_SETTING_I = "SelfFacePayAction_onSetting_I";

    public static final String SHOW_MODEL_UTIL = "SHOW_MODEL_UTIL";

    public static final String RETRIEVEPWDGUIDESETPRESENTER_ERROR = "RETRIEVEPWDGUIDESETPRESENTER_ERROR";
    public static final String RETRIEVEPWDGUIDEPAYPRESENTER_ERROR = "RETRIEVEPWDGUIDEPAYPRESENTER_ERROR";
    public static final String RETRIEVEPWDPAY_ERROR = "RETRIEVEPWDPAY_ERROR";

    public static final String RETRIEVE_PWD_GUIDE_SET_FRAGMENT_BACK_CLICK_C = "RETRIEVE_PWD_GUIDE_SET_FRAGMENT_BACK_CLICK_C";

    public static final String USER_BANK_CARD_CHANNEL_FRAGMENT_BACK_CLICK_C = "USER_BANK_CARD_CHANNEL_FRAGMENT_BACK_CLICK_C";
    public static final String USER_BANK_CARD_CHANNEL_FRAGMENT_BANK_CARD_CLICK_I = "USER_BANK_CARD_CHANNEL_FRAGMENT_BANK_CARD_CLICK_I";

    /**
     * UiUtil has mixed-case keys for isDarkMode and setHeightPercent, while the later UI_UTIL keys
     * are upper case.
     */
    public static final String UI_UTIL_IS_DARK_MODE_EXCEPTION = "UiUtil_isDarkMode_EXCEPTION";
    public static final String UDC_UTIL_APPLY_EXCEPTION = "UdcUtil_apply_EXCEPTION";
    public static final String UI_UTIL_SET_HEIGHT_PERCENT_EXCEPTION = "UiUtil_setHeightPercent_EXCEPTION";
    public static final String UI_UTIL_SET_GUIDE_LINE_PERCENT_EX = "UI_UTIL_SET_GUIDE_LINE_PERCENT_EX";
    public static final String UI_UTIL_LOAD_SHADING_IMAGE_EX = "UI_UTIL_LOAD_SHADING_IMAGE_EX";
    /**
     * The UI_UTIL_SET_SAFE_VIEW_ERROR field sends UI_UTIL_SET_BOTTOM_SAFE_VIEW_E, which has a
     * BOTTOM word and an E ending its name lacks.
     */
    public static final String UI_UTIL_SET_SAFE_VIEW_ERROR = "UI_UTIL_SET_BOTTOM_SAFE_VIEW_E";

    public static final String SHADING_LOAD_SUCCESS = "SHADING_LOAD_SUCCESS";
    public static final String SHADING_LOAD_FAILURE = "SHADING_LOAD_FAILURE";

    /**
     * The value ends with a space character, so an exact match must include it;
     * SMALLFREECHECKPASSWORDFRAGMENT_ERROR without it is a different string.
     */
    public static final String SMALLFREECHECKPASSWORDFRAGMENT_ERROR = "SMALLFREECHECKPASSWORDFRAGMENT_ERROR ";
    public static final String SMALLFREESETINFOUTIL_ERROR = "SMALLFREESETINFOUTIL_ERROR";
    public static final String SMALLFREEPRESUCCESSFRAGMENT_INFO = "SMALLFREEPRESUCCESSFRAGMENT_INFO";

    public static final String SHOPPINGALLOWANCEPRESENTER_ERROR = "SHOPPINGALLOWANCEPRESENTER_ERROR";
    public static final String SHOPPINGALLOWANCEADAPTER_ERROR = "SHOPPINGALLOWANCEADAPTER_ERROR";
    public static final String SHOPPINGALLOWANCEIMAGEADAPTER_ERROR = "SHOPPINGALLOWANCEIMAGEADAPTER_ERROR";

    public static final String SHOPPING_ALLOWANCE_FRAGMENT_SHOW_FREEZE_DIALOG_OK_CLICK_C = "SHOPPING_ALLOWANCE_FRAGMENT_SHOW_FREEZE_DIALOG_OK_CLICK_C";
    public static final String SHOPPING_ALLOWANCE_FRAGMENT_BACK_ON_CLICK_C = "SHOPPING_ALLOWANCE_FRAGMENT_BACK_ON_CLICK_C";
    /**
     * SHOPP_ING splits SHOPPING into two parts, so a search for SHOPPING_ALLOWANCE_ADAPTER misses
     * this key.
     */
    public static final String SHOPP_ING_ALLOWANCE_ADAPTER_SET_FROZEN_CLICK_ON_CLICK_C = "SHOPP_ING_ALLOWANCE_ADAPTER_SET_FROZEN_CLICK_ON_CLICK_C";

    public static final String SILENTTIEDCARDPAY_INFO = "SILENTTIEDCARDPAY_INFO";
    public static final String SILENTTIEDCARDPAY_ERROR = "SILENTTIEDCARDPAY_ERROR";

    /**
     * UPPAY keys run the word together and end in _ERROR or _INFO.
     */
    public static final String UPPAY_TOGGLE_ERROR = "UPPAY_TOGGLE_ERROR";

    public static final String WITHHOLDIDENTITYPAY_INFO = "WITHHOLDIDENTITYPAY_INFO";
    public static final String UPPAY_MANAGER_ERROR = "UPPAY_MANAGER_ERROR";
    public static final String UPPAY_SIGN_ERROR = "UPPAY_SIGN_ERROR";
    public static final String UPPAY_SIGN_INFO = "UPPAY_SIGN_INFO";
    public static final String UPPAY_APP_PAY_ERROR = "UPPAY_APP_PAY_ERROR";

    public static final String RECOMMEND_PAY_TO_CHECK_PWD_E = "RECOMMEND_PAY_TO_CHECK_PWD_E";

    public static final String UPPAY_SIGNED_APPLY_PRESENTER_ERROR = "UPPAY_SIGNED_APPLY_PRESENTER_ERROR";
    public static final String UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR = "UPPAY_SIGNED_SUCCESS_PRESENTER_ERROR";

    public static final String UPPAY_SMS_SIGN_SET_INFO = "UPPAY_SMS_SIGN_SET_INFO";
    public static final String UPPAY_SMS_SIGN_SET_ERROR = "UPPAY_SMS_SIGN_SET_ERROR";

    public static final String UPPAY_SMS_SIGN_PAY_INFO = "UPPAY_SMS_SIGN_PAY_INFO";
    public static final String UPPAY_SMS_SIGN_PAY_ERROR = "UPPAY_SMS_SIGN_PAY_ERROR";

    public static final String SAFE_PASSWORD_FRAGMENT_ON_VIEW_CREATED_ON_FINISH_E = "SAFE_PASSWORD_FRAGMENT_ON_VIEW_CREATED_ON_FINISH_E";

    /**
     * SPAY_KT keys have no level letter and run words such as NEXTBTN and CLOSEWIN together.
     */
    public static final String SPAY_KT_LOAD = "SPAY_KT_LOAD";
    public static final String SPAY_KT_NEXTBTN = "SPAY_KT_NEXTBTN";
    public static final String SPAY_KT_CLOSEWIN = "SPAY_KT_CLOSEWIN";
    public static final String SPAY_KT_TOPMARKETINFO = "SPAY_KT_TOPMARKETINFO";
    /**
     * SPAY_SETTING keys share that prefix and use CLOSEWIN again, so a suffix search on CLOSEWIN
     * returns both SPAY_KT and SPAY_SETTING keys.
     */
    public static final String SPAY_SETTING_KTBTN = "SPAY_SETTING_KTBTN";
    public static final String SPAY_SETTING_PAYTYPE = "SPAY_SETTING_PAYTYPE";
    public static final String SPAY_SETTING_CLOSEWIN = "SPAY_SETTING_CLOSEWIN";
}
