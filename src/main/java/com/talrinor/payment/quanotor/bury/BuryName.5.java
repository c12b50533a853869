package com.talrinor.payment.quanotor.bury;

/**
 * Holds event names passed to the SDK's bury (event tracking) calls. The string value, not the
 * constant name, is what gets recorded, so renaming a constant is safe but editing a value splits
 * that event's history into two names.
 */
public class BuryName {
    public static final String NEW_AUTHOR_PAY = "NEW_AUTHOR_PAY";

    public static final String JDPAY_INFO = "JDPAY_INFO";
    public static final String JDPAY_EXTEND_INFO = "JDPAY_EXTEND_INFO";
    public static final String JDPAY_ACTIVITY_INFO = "JDPAY_ACTIVITY_INFO";
    /**
     * The value ends with a trailing space that the constant name lacks. Any code that matches
     * this event by its literal text must include that space, and trimming it would record a
     * different event name.
     */
    public static final String JDPAY_ACTIVITY_ENTRANCE_TYPE = "JDPAY_ACTIVITY_ENTRANCE_TYPE ";
    public static final String GUIDEVERIFYFACEPAYPRESENTER_INFO = "GUIDEVERIFYFACEPAYPRESENTER_INFO";
    public static final String INSTALLMENTFRAGMENT_INFO = "INSTALLMENTFRAGMENT_INFO";
    public static final String GUIDEBYSERVERUTIL_INFO = "GUIDEBYSERVERUTIL_INFO";
    public static final String JPP_GUIDE_GUIDE_I = "JPP_GUIDE_GUIDE_I";

    public static final String JDPAY_STARTUP_ERROR = "JDPAY_STARTUP_ERROR";
    /**
     * The constants in this group carry error or exception suffixes in their values. A failing
     * step is recorded under one of these names, which separates it from the info and click events
     * above.
     */
    public static final String JDPAY_ACTIVITY_UNIFY_NULL_ERROR = "JDPAY_ACTIVITY_UNIFY_NULL_ERROR";
    public static final String JDPAY_ACTIVITY_INTENT_NULL_ERROR = "JDPAY_ACTIVITY_INTENT_NULL_ERROR";
    public static final String JDPAY_ACTIVITY_HTTPS_MANAGER_ERROR = "JDPAY_ACTIVITY_HTTPS_MANAGER_ERROR";
    public static final String JDPAY_EXTEND_PARSE_ERROR = "JDPAY_EXTEND_PARSE_ERROR";
    /**
     * From here on, several values use a Class_method_SUFFIX form in mixed case, while their
     * constant names are upper snake case. Search for the value text, not the constant name, when
     * tracing an event back to its call site.
     */
    public static final String JDPAY_CONFIRM_PROCESS_ERROR = "JDPay_confirmProcess_ERROR";
    public static final String JP_AMOUNT_TEXTVIEW_SET_NUMBER_EXCEPTION = "JPAmountTextview_setNumber_EXCEPTION";
    public static final String IMAGE_SPAN_UTIL_ERROR = "IMAGE_SPAN_UTIL_ERROR";
    public static final String GSON_UTIL_FROM_JSON_EXCEPTION = "GsonUtil_fromJson_EXCEPTION";
    public static final String MD_5_UTIL_MD_5_LOWER_32_EXCEPTION = "Md5Util_md5Lower32_EXCEPTION";
    public static final String KEN_TE_RUI_SPLASH_FRAGMENT_SHOW_CIRCLE_LOADING_EXCEPTION = "KenTeRuiSplashFragment_showCircleLoading_EXCEPTION";
    public static final String JRFONT_UTIL_EXCEPTION = "JRFontUtil_apply_EXCEPTION";
    public static final String JD_PAY_GET_PROCESS_NAME_EXCEPTION = "JDPay_getProcessName_EXCEPTION";
    public static final String JD_PAY_DEVICE_UTIL_GET_PACKAGE_INFO_EXCEPTION = "JDPayDeviceUtil_getPackageInfo_EXCEPTION";
    public static final String IPC_HELPER_HANDLE_INTENT_EXCEPTION = "IPCHelper_handleIntent_EXCEPTION";
    public static final String GUIDEBYSERVERUTIL_ERROR = "GUIDEBYSERVERUTIL_ERROR";
    /**
     * The value ends with a trailing space, unlike the neighbouring GUIDEBYSERVERUTIL_ERROR and
     * GUIDEVERIFYFACEPAYPRESENTER_ERROR values. Keep it exactly as written so recorded names stay
     * the same.
     */
    public static final String GUIDEPAYSETFRAGMENT_ERROR = "GUIDEPAYSETFRAGMENT_ERROR ";
    public static final String GUIDEVERIFYFACEPAYPRESENTER_ERROR = "GUIDEVERIFYFACEPAYPRESENTER_ERROR";

    /**
     * Constants ending in _C, and the JDPAYBT click and upgrade events, name user clicks. Those
     * ending in _I, _E, _W and _EX mark info, error, warning and exception records.
     */
    public static final String JDPAYBT_AGREED_BUNCLICK = "JDPAYBT_AGREED_BUNCLICK";
    public static final String JDPAYBT_UPGRADE_OCCUPATION = "JDPAYBT_UPGRADE_OCCUPATION";
    public static final String JDPAYBT_UPGRADE_INCOME = "JDPAYBT_UPGRADE_INCOME";
    public static final String JDPAYBT_UPGRADE_IDCARD = "JDPAYBT_UPGRADE_IDCARD";
    public static final String JDPAYBT_UPGRADE_UPGRADE = "JDPAYBT_UPGRADE_UPGRADE";
    public static final String JDPAYBT_UPGRADE_NOTUPGRADE = "JDPAYBT_UPGRADE_NOTUPGRADE";
    public static final String JDPAYBT_UPGRADE_LOADED = "JDPAYBT_UPGRADE_LOADED";
    public static final String GUIDE_BIND_CARD_ERROR = "GUIDE_BIND_CARD_ERROR";
    /**
     * The value repeats the same phrase twice. It is kept verbatim because the value itself is the
     * recorded name.
     */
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

    public static final String JS_BRIDGE_BT_ACTIVATE_PARAMETER_ERROR = "JS_BRIDGE_BT_ACTIVATE_PARAMETER_ERROR";
    public static final String JS_BRIDGE_OPEN_APP_URL_NOT_SUPPORT = "JS_BRIDGE_OPEN_APP_URL_NOT_SUPPORT";
    public static final String JS_BRIDGE_OPEN_APP_URL_JDJR = "JS_BRIDGE_OPEN_APP_URL_JDJR";
    public static final String JS_BRIDGE_OPEN_APP_URL_JDMALL = "JS_BRIDGE_OPEN_APP_URL_JDMALL";
	public static final String JS_BRIDGE_OPEN_APP_BROWSER_JDMALL = "JS_BRIDGE_OPEN_APP_BROWSER_JDMALL";
    public static final String JS_BRIDGE_OPEN_APP_BROWSER_NOT_SUPPORT = "JS_BRIDGE_OPEN_APP_BROWSER_NOT_SUPPORT";
	public static final String JS_BRIDGE_OPEN_APP_BROWSER_JDJR = "JS_BRIDGE_OPEN_APP_BROWSER_JDJR";

    public static final String MD_5_UTIL_MD_5_UPPER_32_EXCEPTION = "Md5Util_md5Upper32_EXCEPTION";
    /**
     * The _1 suffix keeps this event distinct from MD_5_UTIL_MD_5_LOWER_32_EXCEPTION, so two
     * failure points in the same method can be told apart. The same pattern is used by the other
     * _1 constants below.
     */
    public static final String MD_5_UTIL_MD_5_LOWER_32_EXCEPTION_1 = "Md5Util_md5Lower32_EXCEPTION_1";
    public static final String MD_5_UTIL_MD_5_UPPER_32_EXCEPTION_1 = "Md5Util_md5Upper32_EXCEPTION_1";
    public static final String JDPAY_INSTANCE_COUNT = "JDPAY_INSTANCE_COUNT";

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
	 * The constant name JDPAY_BTNLINK differs from its value "JDPAY_BTN_LINK", which has an extra
	 * underscore. Code matching on the value must use the underscored form.
	 */
	public static final String JDPAY_BTNLINK = "JDPAY_BTN_LINK";

	public static final String JPP_NAVIGATION_GO_SETTING_FINGERPRINT_ERROR = "JPPNavigation_goSettingFingerprint_ERROR";
	public static final String JPP_NAVIGATION_GO_SETTING_FACE_ERROR = "JPPNavigation_goSettingFace_ERROR";

	public static final String JPP_NAVIGATION_GO_SETTING_SMALL_FREE_VERIFY_PASSWORD_ERROR = "JPPNavigation_goSettingSmallFreeVerifyPassword_ERROR";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_GOTO_BIND_CARD_E_1 = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_GOTO_BIND_CARD_E_1";
	public static final String JS_BRIDGE_OUTPUT_PARAMETER = "JS_BRIDGE_OUTPUT_PARAMETER";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_QUICK_CARD_I = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_QUICK_CARD_I";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_I = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_I";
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
	 * The _3 suffix is part of the recorded name and is kept as it is.
	 */
	public static final String NEW_FIDO_MANAGER_GET_ID_TIMEOUT_3 = "NEW_FIDO_MANAGER_GET_ID_TIMEOUT_3";

	public static final String GLOBAL_BUY_PARSE_JSON_EXCEPTION = "GLOBAL_BUY_PARSE_JSON_EXCEPTION";
	public static final String GLOBAL_BUY_PARSE_JSON_SUCCESS = "GLOBAL_BUY_PARSE_JSON_SUCCESS";
	/**
	 * The _1 variants here separate a second failure site within the same GsonUtil method from the
	 * first one.
	 */
	public static final String GSON_UTIL_FROM_JSON_EXCEPTION_1 = "GsonUtil_fromJson_EXCEPTION_1";
	public static final String GSON_UTIL_TO_JSON_EXCEPTION = "GsonUtil_toJson_EXCEPTION";
	public static final String GSON_UTIL_TO_JSON_EXCEPTION_1 = "GsonUtil_toJson_EXCEPTION_1";

	public static final String JD_PAY_CREATE_SUCCESS_DIALOG_SET_MOBILE_CLICK_C = "JD_PAY_CREATE_SUCCESS_DIALOG_SET_MOBILE_CLICK_C";
	public static final String JD_PAY_CREATE_SUCCESS_DIALOG_BACK_CLICK_C = "JD_PAY_CREATE_SUCCESS_DIALOG_BACK_CLICK_C";
	public static final String GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_E = "GUIDE_REFRESH_PREPARE_PAY_AND_BIND_CARD_TO_NEW_BIND_CARD_E";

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
	public static final String JDPAY_CONFIRM_PAGE_OPEN = "JDPAY_CONFIRM_PAGE_OPEN";
	public static final String JDPAY_CONFIRM_PAGE_CANCEL = "JDPAY_CONFIRM_PAGE_CANCEL";
	public static final String JDPAY_CONFIRM_PAGE_NEXT = "JDPAY_CONFIRM_PAGE_NEXT";

	public static final String JDPAY_STARTUP_WARNING = "JDPAY_STARTUP_WARNING";
	public static final String JD_PAY_AURA_HELPER_SET_CALLBACK_EXCEPTION = "JDPayAuraHelper_setCallback_EXCEPTION";
	public static final String JD_PAY_AURA_HELPER_QUICK_PAY_EXCEPTION = "JDPayAuraHelper_quickPay_EXCEPTION";

	/**
	 * Mixed case here is part of the value and is recorded as written, so do not change its
	 * casing.
	 */
	public static final String JD_PAY_PREPARE_PAY_NOPAY_CHANNEL_LIST_CASHIER = "JDPay_preparePay_NopayChannelList_CASHIER";

	public static final String LOADING_FINISH_SHOW_SUCCESS = "LOADING_FINISH_SHOW_SUCCESS";
	public static final String LOADING_FINISH_SHOW_TIMEOUT = "LOADING_FINISH_SHOW_TIMEOUT";
	public static final String LOADING_FINISH_SHOW_INIT = "LOADING_FINISH_SHOW_INIT";

	/**
	 * The constant name contains CANCEL_SET, but the value does not. The recorded name is the
	 * shorter value, so search by value when looking up this event.
	 */
	public static final String JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_CANCEL_SET_PAY_PWD_INPUT_IS_NULL_E = "JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_PAY_PWD_INPUT_IS_NULL_E";
	/**
	 * As with the previous constant, CANCEL_SET appears only in the constant name and not in the
	 * value.
	 */
	public static final String JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_CANCEL_SET_SECURE_LONG_PWD_INPUT_IS_NULL_E = "JD_PAY_CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_SECURE_LONG_PWD_INPUT_IS_NULL_E";

	public static final String JDPAY_MARKET_BANNER_SHOW = "JDPAY_MARKET_BANNER_SHOW";
	public static final String JDPAY_MARKET_WINDOW_SHOW_PRESALE_CLOSE = "JDPAY_MARKET_WINDOW_SHOW_PRESALE_CLOSE";
	public static final String JDPAY_MARKET_WINDOW_SHOW_PRESALE = "JDPAY_MARKET_WINDOW_SHOW_PRESALE";
	public static final String JDPAY_PAY_GUIDE_REQUEST = "JDPAY_PAY_GUIDE_REQUEST";
	public static final String JDPAY_PAY_GUIDE_REQUEST_TIMEOUT = "JDPAY_PAY_GUIDE_REQUEST_TIMEOUT";
	public static final String KEY_BOARD_CONTAINER_ACTION_LISTENER_ON_KEY_EX = "KEY_BOARD_CONTAINER_ACTION_LISTENER_ON_KEY_EX";
}
