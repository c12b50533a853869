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
     * The string value, not the constant name, is the event key that gets reported, so renaming a
     * constant is harmless but editing a value starts a new event series. This value uses mixed
     * case, unlike the all-caps values nearby.
     */
    public static final String ABS_FRAGMENT_START_BASE_ACTIVITY_NULL= "AbsFragment_start_baseActivity_null";

    public static final String AKS_REQUEST_HANDLER_GET_DOWNGRADE_HANDLER_I = "AKS_REQUEST_HANDLER_GET_DOWNGRADE_HANDLER_I";

    public static final String APP_CONFIG_GET_DISK_STORAGE_EXCEPTION = "AppConfig_getDiskStorage_EXCEPTION";

    public static final String APP_HELPER_CHECK_NET_WORK_EXCEPTION = "AppHelper_checkNetWork_EXCEPTION";

    public static final String APP_HELPER_GET_THEME_MAIN_COLOR_EXCEPTION = "AppHelper_getThemeMainColor_EXCEPTION";

    public static final String BACKGROUND_IMAGE_VIEW_ON_DRAW_E = "BACKGROUND_IMAGE_VIEW_ON_DRAW_E";

    public static final String BACKGROUND_UTIL_SET_BACKGROUND_EX = "BACKGROUND_UTIL_SET_BACKGROUND_EX";

    public static final String BASE_ACTIVITY_SET_STATUS_BAR_TINT_EX = "BASE_ACTIVITY_SET_STATUS_BAR_TINT_EX";

    public static final String BINDER_HELPER_GET_BINDER_EXCEPTION = "BinderHelper_getBinder_EXCEPTION";

    public static final String BINDER_HELPER_PUT_BINDER_EXCEPTION = "BinderHelper_putBinder_EXCEPTION";

    /**
     * This value contains a space ("static initializer"), so anything splitting or matching event
     * keys on whitespace will treat it differently from its neighbours.
     */
    public static final String BINDER_HELPER_STATIC_INITIALIZER_EXCEPTION = "BinderHelper_static initializer_EXCEPTION";

    /**
     * The "_1" suffix is the only thing separating this event from the one above. Both must keep
     * distinct values or their counts merge.
     */
    public static final String BINDER_HELPER_STATIC_INITIALIZER_EXCEPTION_1 = "BinderHelper_static initializer_EXCEPTION_1";

    public static final String BROWSER_ACTIVITY_SYNC_COOKIE_EXCEPTION = "BrowserActivity_syncCookie_EXCEPTION";

    /**
     * The "_EX" events are separate keys from the "_E" ones further down (for example
     * AKS_CRYPTO_DECRYPT_E). Code reporting one will not show up under the other.
     */
    public static final String AKS_CRYPTO_DECRYPT_EX = "AKS_CRYPTO_DECRYPT_EX";

    public static final String AKS_CRYPTO_P_7_EX = "AKS_CRYPTO_P_7_EX";

    public static final String AKS_CRYPTO_SM_4_DECRYPT_EX = "AKS_CRYPTO_SM_4_DECRYPT_EX";

    public static final String AKS_CRYPTO_SM_4_ENCRYPT_EX = "AKS_CRYPTO_SM_4_ENCRYPT_EX";

    public static final String AKS_CRYPTO_SM_3_ENCRYPT_EX = "AKS_CRYPTO_SM_3_ENCRYPT_EX";

    public static final String BIOMETRIC_HELPER_FETCH_SCREEN_STATE_EX = "BIOMETRIC_HELPER_FETCH_SCREEN_STATE_EX";

    public static final String BIOMETRIC_HELPER_GET_TOKEN_EX = "BIOMETRIC_HELPER_GET_TOKEN_EX";

    public static final String BIOMETRIC_HELPER_LIMITED_ACTION_EXCEPTION = "BiometricHelper_limitedAction_EXCEPTION";

    /**
     * Keep each value unique per intended event. Two constants sharing one string are
     * indistinguishable once reported.
     */
    public static final String CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_HIDE = "CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_SHOW";
    public static final String CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_SHOW = "CARDOPTIMIZEFRAGMENT_CONFIG_DEFAULT_CHANNEL_SHOW";
    public static final String CARDOPTIMIZEFRAGMENT_LOAD_SHADING = "CARDOPTIMIZEFRAGMENT_LOAD_SHADING";
    public static final String CARDOPTIMIZEFRAGMENT_INFO = "CARDOPTIMIZEFRAGMENT_INFO";
    public static final String CARDINFOFRAGMENT_INFO = "CARDINFOFRAGMENT_INFO";
    public static final String CARDINFOPRESENTER_INFO = "CARDINFOPRESENTER_INFO";
    public static final String CARDOPTIMIZEMODEL_ERROR = "CARDOPTIMIZEMODEL_ERROR";
    public static final String CARDOPTIMIZEFRAGMENT_ERROR = "CARDOPTIMIZEFRAGMENT_ERROR";
    public static final String BTQUICKFACEVERIFY_ERROR = "BTQUICKFACEVERIFY_ERROR";
    public static final String BTNLINK_GUIDEPAYTYPE_NEWCASHIER_ERROR = "BTNLINK_GUIDEPAYTYPE_NEWCASHIER_ERROR";
    public static final String BANNER_LOAD_SUCCESS= "BANNER_LOAD_SUCCESS";
    public static final String BANNER_LOAD_FAILURE= "BANNER_LOAD_FAILURE";
    public static final String BANNER_CLICK_SUCCESS= "BANNER_CLICK_SUCCESS";
    public static final String BANNER_CLICK_FAILURE= "BANNER_CLICK_FAILURE";
    public static final String CARDINFOFRAGMENT_ERROR = "CARDINFOFRAGMENT_ERROR";
    public static final String CARDINFOPRESENTER_ERROR = "CARDINFOPRESENTER_ERROR";
    public static final String BROWSER_ACTIVITY_ERROR= "BROWSER_ACTIVITY_ERROR";
    /**
     * The "_C" ending marks a button-click event, as the class comment describes. Per that rule,
     * it is reported outside any try/catch block.
     */
    public static final String BROWSER_ACTIVITY_M_BACK_SDK_LISTENER_ON_CLICK_C = "BROWSER_ACTIVITY_M_BACK_SDK_LISTENER_ON_CLICK_C";
    public static final String BROWSER_ACTIVITY_M_CLOSE_SDK_LISTENER_ON_CLICK_C = "BROWSER_ACTIVITY_M_CLOSE_SDK_LISTENER_ON_CLICK_C";
    public final static String AREAPICKPRESENTER_ERROR = "AREAPICKPRESENTER_ERROR";
    public final static String CARDOPTIMIZEBTQUICKPRESENTER_ERROR = "CARDOPTIMIZEBTQUICKPRESENTER_ERROR";
    public final static String CARDOPTIMIZEBTQUICKPRESENTER_INFO = "CARDOPTIMIZEBTQUICKPRESENTER_INFO";
    public final static String ACCOUNT_SECURITY_PAGE_ERROR = "ACCOUNT_SECURITY_PAGE_ERROR";

    public final static String BANDCARD_MARKETING_NONE_TOKEN = "BANDCARD_MARKETING_NONE_TOKEN";

    // region 公用弹窗
    public static final String BT_BRAND_SPLIT_PRESENTER_ON_OK_BTN_CLICK_E = "BT_BRAND_SPLIT_PRESENTER_ON_OK_BTN_CLICK_E";
    public static final String BT_BRAND_SPLIT_PRESENTER_UPGRADE_ON_FAILURE_E = "BT_BRAND_SPLIT_PRESENTER_UPGRADE_ON_FAILURE_E";
    public static final String BT_BRAND_SPLIT_PRESENTER_UPGRADE_I = "BT_BRAND_SPLIT_PRESENTER_UPGRADE_I";
    public static final String BT_BRAND_UPGRADE_QUERY_E = "BT_BRAND_UPGRADE_QUERY_E";
    /**
     * These three constants differ only in the trailing level letter (E, W, I). The level is part
     * of the string, so each one is its own event key.
     */
    public static final String BT_EXTERNAL_BRAND_UPGRADE_PRESENTER_E = "BT_EXTERNAL_BRAND_SPLITE_PRESENTER_E";
    public static final String BT_EXTERNAL_BRAND_UPGRADE_PRESENTER_W = "BT_EXTERNAL_BRAND_SPLITE_PRESENTER_W";
    public static final String BT_EXTERNAL_BRAND_UPGRADE_PRESENTER_I = "BT_EXTERNAL_BRAND_SPLITE_PRESENTER_I";
    // endregion

    public static final String BIO_SET_FRAGMENT_BACK_CLICK_C = "BIO_SET_FRAGMENT_BACK_CLICK_C";

    public static final String CASHIER_FRAGMENT_BACK_LISTENER_ON_CLICK_C = "CASHIER_FRAGMENT_BACK_LISTENER_ON_CLICK_C";
    /**
     * Both the "_EX" and the "_E" variant of this failure exist (see the "_E" entry below). They
     * are two different keys, and callers must pick one consistently for the counts to make sense.
     */
    public static final String CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_EX = "CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_EX = "CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_EX";

    public static final String CASHIER_FRAGMENT_BT_RECOMMEND_ON_CLICK_C = "CASHIER_FRAGMENT_BT_RECOMMEND_ON_CLICK_C";
    public static final String CASHIER_FRAGMENT_BT_REFUEL_CLICK_C = "CASHIER_FRAGMENT_BT_REFUEL_CLICK_C";
    public static final String CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_E = "CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_E";
    public static final String CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_E = "CASHIER_FRAGMENT_GO_TO_COMBIN_PAY_ON_FAILURE_E";

    public static final String AKS_CRYPTO_ENCRYPT_E = "AKS_CRYPTO_ENCRYPT_E";
    /**
     * This key differs from AKS_CRYPTO_ENCRYPT_E above in both spelling and case. The two are
     * reported as unrelated events.
     */
    public static final String AKS_CRYPTO_ENCRYPT_EXCEPTION = "AksCrypto_encrypt_EXCEPTION";

    public static final String AKS_CRYPTO_DECRYPT_E = "AKS_CRYPTO_DECRYPT_E";

    public static final String AKS_CRYPTO_P_7_E = "AKS_CRYPTO_P_7_E";

    public static final String AKS_CRYPTO_GET_RESULT_E = "AKS_CRYPTO_GET_RESULT_E";

    public static final String AKS_CRYPTO_SM_3_E = "AKS_CRYPTO_SM_3_E";

    public static final String AKS_CRYPTO_SM_4_DECRYPT_E = "AKS_CRYPTO_SM_4_DECRYPT_E";

    public static final String AKS_CRYPTO_SM_4_ENCRYPT_E = "AKS_CRYPTO_SM_4_ENCRYPT_E";

    public static final String BIND_CARD_SEARCH_ADAPTER_E = "BIND_CARD_SEARCH_ADAPTER_E";
    public static final String BIND_CARD_SEARCH_DELEGATE_E = "BIND_CARD_SEARCH_DELEGATE_E";


    /**
     * The "_I" level marks informational events, so these are expected to fire on normal paths
     * rather than only on failure.
     */
    public static final String ABS_SAFE_KEYBOARD_ADAPTER_INIT_LONG_PWD_I = "ABS_SAFE_KEYBOARD_ADAPTER_INIT_LONG_PWD_I";
    public static final String ABS_SAFE_KEYBOARD_ADAPTER_INIT_MOBILE_PWD_I = "ABS_SAFE_KEYBOARD_ADAPTER_INIT_MOBILE_PWD_I";

    public static final String ABS_SAFE_KEYBOARD_ADAPTER_RELEASE_EX = "ABS_SAFE_KEYBOARD_ADAPTER_RELEASE_EX";

    public static final String ACCESS_ATTRIBUTE_CHECK_E = "ACCESS_ATTRIBUTE_CHECK_E";

    public static final String BASE_PAY_API_DEAL_SUCCESS_RESPONSE_EX = "BASE_PAY_API_DEAL_SUCCESS_RESPONSE_EX";

    public static final String BIO_CLOSE_DIALOG_CANCEL_CLICK_I = "BIO_CLOSE_DIALOG_CANCEL_CLICK_I";
    public static final String BIOMETRIC_HELPER_SCREEN_STATE_CALLBACK_ON_FAILURE_E = "BIOMETRIC_HELPER_SCREEN_STATE_CALLBACK_ON_FAILURE_E";

    public static final String BIOMETRIC_HELPER_GET_INIT_TOKEN_ON_FAIL_E = "BIOMETRIC_HELPER_GET_INIT_TOKEN_ON_FAIL_E";

    public static final String AREA_PICK_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C = "AREA_PICK_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C";

    public static final String AREA_PICK_VIEW_CITY_CHOSEN_CLICK_I = "AREA_PICK_VIEW_CITY_CHOSEN_CLICK_I";
    public static final String BASE_DIALOG_OUT_SIDE_CANCEL_CLICK_I = "BASE_DIALOG_OUT_SIDE_CANCEL_CLICK_I";

    public static final String CASHIER_DESK_BT_PROTOCOL_CLICK_E = "CASHIER_DESK_BT_PROTOCOL_CLICK_E";

    /**
     * The BEFORE_PAY and AFTER_PAY variants split the same page event by payment stage. Report the
     * one matching the current stage, or the two series become mixed.
     */
    public static final String BT_FACTORS_MAKEUP_FRAGMENT_CREATE_I_BEFORE_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_CREATE_I_BEFORE_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_DESTROY_I_BEFORE_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_DESTROY_I_BEFORE_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_CREATE_I_AFTER_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_CREATE_I_AFTER_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_DESTROY_I_AFTER_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_DESTROY_I_AFTER_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_OK_CLICK_I_BEFORE_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_OK_CLICK_I_BEFORE_PAY";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_OK_CLICK_I_AFTER_PAY = "BT_FACTORS_MAKEUP_FRAGMENT_OK_CLICK_I_AFTER_PAY";

    /**
     * Click events on this page use the "_I" level rather than the "_C" suffix. Searches for
     * clicks by suffix alone will miss them.
     */
    public static final String BT_FACTORS_MAKEUP_FRAGMENT_NOT_SET_ON_CLICK_I = "BT_FACTORS_MAKEUP_FRAGMENT_NOT_SET_ON_CLICK_I";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_VOCATION_CLICK_I = "BT_FACTORS_MAKEUP_FRAGMENT_VOCATION_CLICK_I";

    public static final String BT_FACTORS_MAKEUP_FRAGMENT_IDENTIFICATION_CLICK_I = "BT_FACTORS_MAKEUP_FRAGMENT_IDENTIFICATION_CLICK_I";

    // region burry toc
    public static final String BT_COLLECTION_INFO_OPEN = "BT_COLLECTION_INFO_OPEN";

    public static final String BT_COLLECTION_INFO_BACK = "BT_COLLECTION_INFO_BACK";

    public static final String BT_COLLECTION_INFO_SAVE_INFO = "BT_COLLECTION_INFO_SAVE_INFO";

    public static final String BT_COLLECTION_INFO_BTNCLICK = "BT_COLLECTION_INFO_BTNCLICK";

    public static final String BT_COLLECTION_INFO_SUCCESS = "BT_COLLECTION_INFO_SUCCESS";

    public static final String BT_COLLECTION_INFO_FAILURE = "BT_COLLECTION_INFO_FAILURE";

    // endregion

    public static final String BT_FACTORS_MAKEUP_PRESENTER_ON_IDENTIFICATION_CLICK_E = "BT_FACTORS_MAKEUP_PRESENTER_ON_IDENTIFICATION_CLICK_E";

    /**
     * Paired with the "_EX" key on the next line, and the two values stay distinct.
     */
    public static final String BT_FACTORS_MAKEUP_PRESENTER_OK_CLICK_ON_FAILURE_E = "BT_FACTORS_MAKEUP_PRESENTER_OK_CLICK_ON_FAILURE_E";
    public static final String BT_FACTORS_MAKEUP_PRESENTER_OK_CLICK_ON_FAILURE_EX = "BT_FACTORS_MAKEUP_PRESENTER_OK_CLICK_ON_FAILURE_EX";

    public static final String BT_FACTORS_REPLENISH_PRESENTER_E = "BT_FACTORS_REPLENISH_PRESENTER_E";

    public static final String BT_FREE_SPLITE_GOODS_ADAPTER_ERROR = "BT_FREE_SPLITE_GOODS_ADAPTER_ERROR";

    public static final String BT_FREE_SPLITE_PRESENTER_ERROR = "BT_FREE_SPLITE_PRESENTER_ERROR";

    public static final String CARD_INFO_GET_ADAPTIVE_BANK_COUNT_I = "CARD_INFO_GET_ADAPTIVE_BANK_COUNT_I";
    public static final String CARD_INFO_FRAGMENT_INIT_TITLE_BAR_ON_CLICK_C = "CARD_INFO_FRAGMENT_INIT_TITLE_BAR_ON_CLICK_C";
    public static final String CARD_INFO_FRAGMENT_INIT_PROTOCOL_ON_CLICK_C = "CARD_INFO_FRAGMENT_INIT_PROTOCOL_ON_CLICK_C";
    public static final String CARD_INFO_FRAGMENT_INIT_PROTOCOL_BANK_CLICK_C = "CARD_INFO_FRAGMENT_INIT_PROTOCOL_BANK_CLICK_C";
    public static final String CARD_INFO_FRAGMENT_SET_CARD_NUM_TIP_ON_CLICK_LISTENER_ON_CLICK_C = "CARD_INFO_FRAGMENT_SET_CARD_NUM_TIP_ON_CLICK_LISTENER_ON_CLICK_C";

    public static final String CARD_REAL_NAME_SUCCESS_FRAGMENT_ON_CLICK_TITLE_RIGHT_ON_CLICK_C = "CARD_REAL_NAME_SUCCESS_FRAGMENT_ON_CLICK_TITLE_RIGHT_ON_CLICK_C";
    public static final String CARD_REAL_NAME_SUCCESS_FRAGMENT_NEXT_CLICK_C = "CARD_REAL_NAME_SUCCESS_FRAGMENT_NEXT_CLICK_C";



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
    public static final String CARD_OPTIMIZE_FRAGMENT_ERROR_MISS_DATA = "CARD_OPTIMIZE_FRAGMENT_ERROR_MISS_DATA";


    public static final String CARD_OPTIMIZE_MODEL_CARD_OPTIMIZE_MODEL_E= "CARD_OPTIMIZE_MODEL_CARD_OPTIMIZE_MODEL_E";


    /**
     * The value here is in class_method_level form
     * ("CardOptimizeBtQuickPresenter_onSuccess_ERROR"), not the constant's upper-case name. Look
     * it up by this exact string.
     */
    public static final String CARD_OPTIMIZE_BT_QUICK_PRESENTER_ON_SUCCESS_ERROR = "CardOptimizeBtQuickPresenter_onSuccess_ERROR";
    public static final String CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_E = "CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_E";
    public static final String CARD_OPTIMIZE_BT_QUICK_PRESENTER_INVOKE_OCR_ON_FAILURE_EX = "CARD_OPTIMIZE_BT_QUICK_PRESENTER_INVOKE_OCR_ON_FAILURE_EX";
    public static final String CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_EX = "CARD_OPTIMIZE_BT_QUICK_PRESENTER_GET_CARD_INFO_ON_FAILURE_EX";

    public static final String CARD_OPTIMIZE_PRESENTER_INVOKE_OCR_ON_FAILURE_EX = "CARD_OPTIMIZE_PRESENTER_INVOKE_OCR_ON_FAILURE_EX";

    public static final String CARD_OPTIMIZE_SEARCH_E = "CARD_OPTIMIZE_SEARCH_E";

    public static final String CASHIER_DISTRIBUTE_E = "CASHIER_DISTRIBUTE_E";

    public static final String CASHIER_DISTRIBUTE_I = "CASHIER_DISTRIBUTE_I";


    public static final String BROWSER_ATTRIBUTE_CHECK_E = "BROWSER_ATTRIBUTE_CHECK_E";

}
