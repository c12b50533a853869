package com.talrinor.payment.quanotor.bury;

/**
 * Bury (tracking) event names.
 */
public class BuryName {
    // 京东支付插入Activity相关
    public static final String CP_ACTIVITY_START_EXCEPTION = "CPActivity_start_EXCEPTION";
    public static final String CP_ACTIVITY_ON_CREATE_EXCEPTION = "CPActivity_onCreate_EXCEPTION";

    // 京东支付插入Fragment相关
    public static final String CP_FRAGMENT_ABANDON_PAY_DIALOG_OK_CLICK_C = "CP_FRAGMENT_ABANDON_PAY_DIALOG_OK_CLICK_C";
    public static final String CP_FRAGMENT_ABANDON_PAY_DIALOG_CANCEL_CLICK_C = "CP_FRAGMENT_ABANDON_PAY_DIALOG_CANCEL_CLICK_C";


    // 京东支付插入前置插屏相关
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_BACK_CLICK_C = "FRONT_VERIFY_PASSWORD_FRAGMENT_BACK_CLICK_C";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_FORGET_PWD_ON_CLICK_C = "FRONT_VERIFY_PASSWORD_FRAGMENT_FORGET_PWD_ON_CLICK_C";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_OK_CLICK_C = "FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_OK_CLICK_C";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_CANCEL_CLICK_C = "FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_CANCEL_CLICK_C";


    // 京东支付插入异常相关
    public static final String CP_IMAGE_VIEW_LOAD_URL_IMAGE_EXCEPTION = "CPImageView_loadUrlImage_EXCEPTION";

    public static final String CP_WEB_VIEW_INIT_VIEW_EXCEPTION = "CPWebView_initView_EXCEPTION";
    public static final String CP_WEB_VIEW_GEN_JAVASCRIPT_INTERFACES_STRING_EXCEPTION = "CPWebView_genJavascriptInterfacesString_EXCEPTION";
    public static final String CP_WEB_VIEW_HANDLE_JS_INTERFACE_EXCEPTION = "CPWebView_handleJsInterface_EXCEPTION";
    public static final String CP_WEB_VIEW_INVOKE_JS_INTERFACE_METHOD_EXCEPTION = "CPWebView_invokeJSInterfaceMethod_EXCEPTION";
    /**
     * The _1 suffix keeps this event distinct from the one above for the same method, so two
     * report points in that method can be told apart.
     */
    public static final String CP_WEB_VIEW_INVOKE_JS_INTERFACE_METHOD_EXCEPTION_1 = "CPWebView_invokeJSInterfaceMethod_EXCEPTION_1";

    public static final String FRONT_VERIFY_ATTRIBUTE_CHECK_E = "FRONT_VERIFY_ATTRIBUTE_CHECK_E";

    /**
     * This value has no separators, unlike FRONT_VERIFY_PASSWORD_PRESENTER_TO_PAY_ERROR below. The
     * two strings differ, so they are recorded as separate events.
     */
    public static final String FRONTVERIFYPASSWORDPRESENTER_ERROR = "FRONTVERIFYPASSWORDPRESENTER_ERROR";
    public static final String EXECUTABLE_IS_IN_SAME_PROCESS_EXCEPTION = "Executable_isInSameProcess_EXCEPTION";

    // 国际化购卡相关
    public static final String GLOBAL_BUY_BIND_CARD_START = "GLOBAL_BUY_BIND_CARD_START";
    public static final String GLOBAL_BUY_PARSE_JSON_ERROR = "GLOBAL_BUY_PARSE_JSON_ERROR";

    public static final String DISABLEPAYCHANNELPRESENTER_INFO = "DISABLEPAYCHANNELPRESENTER_INFO";
    public static final String DISABLEPAYCHANNELPRESENTER_ERROR = "DISABLEPAYCHANNELPRESENTER_ERROR";


    public static final String EXTERNALREALNAMECONFIRMPAY_INFO = "EXTERNALREALNAMECONFIRMPAY_INFO";
    public static final String EXTERNALREALNAMECONFIRMPAY_ERROR = "EXTERNALREALNAMECONFIRMPAY_ERROR";

    /**
     * 自定义控件
     */
    // 弹框相关
    public static final String CP_DIALOG_DISPLAY_CHANNEL_E = "CP_DIALOG_DISPLAY_CHANNEL_E";

    public static final String CP_THREE_BUTTON_DIALOG_DISPLAY_CHANNEL_E = "CP_THREE_BUTTON_DIALOG_DISPLAY_CHANNEL_E";

    public static final String CUSTOM_TAB_LAYOUT_INIT_INDICATOR_EXCEPTION = "CustomTabLayout_initIndicator_EXCEPTION";




    /**
     * 控制相关
     */
    public static final String CTRL_DIALOG_DISPLAY_CHANNEL_E = "CTRL_DIALOG_DISPLAY_CHANNEL_E";
    public static final String CTRL_DIALOG_DISPLAY_PROTOCOL_E = "CTRL_DIALOG_DISPLAY_PROTOCOL_E";
    public static final String CTRL_ACTION_UTIL_RECOMMEND_PAY_E = "CTRL_ACTION_UTIL_RECOMMEND_PAY_E";

    public static final String CTRL_PROCESSOR_PROCESS_E = "CTRL_PROCESSOR_PROCESS_E";
    public static final String CTRL_DIALOG_PERFORM_BUTTON_CLICK_C = "CTRL_DIALOG_PERFORM_BUTTON_CLICK_C";
    public static final String CTRL_DIALOG_PERFORM_BUTTON_CLICK_E = "CTRL_DIALOG_PERFORM_BUTTON_CLICK_E";

    /**
     * 人脸识别代码块
     */
    public static final String FACE_MANAGER_IDENTITY_ERROR_E = "FACE_MANAGER_IDENTITY_ERROR_E";
    public static final String FACE_MANAGER_IDENTITY_NO_PERMISSION_W = "FACE_MANAGER_IDENTITY_NO_PERMISSION_W";
    /**
     * H_5 here is H5 split by the upper-case naming, and the string keeps that split form.
     * Searching for "H5" will not match this value.
     */
    public static final String FACE_MANAGER_IDENTITY_H_5_EXCEPTION_EX = "FACE_MANAGER_IDENTITY_H_5_EXCEPTION_EX";
    public static final String FACE_MANAGER_IDENTITY_EXCEPTION_EX = "FACE_MANAGER_IDENTITY_EXCEPTION_EX";
    public static final String FACE_MANAGER_IDENTITY_H_5_VERIFY_RESULT_I = "FACE_MANAGER_IDENTITY_H_5_VERIFY_RESULT_I";

    public static final String FACE_CHECK_CHECK_ON_NO_PERMISSION_W = "FACE_CHECK_CHECK_ON_NO_PERMISSION_W";
    public static final String FACE_CHECK_CHECK_ON_FAILURE_E = "FACE_CHECK_CHECK_ON_FAILURE_E";
    public static final String FACE_CHECK_CHECK_E = "FACE_CHECK_CHECK_E";
    public static final String FACE_CHECK_CHECK_ON_EXCEPTION_EX = "FACE_CHECK_CHECK_ON_EXCEPTION_EX";

    /**
     * fido代码块
     */
    public static final String FIDO_MANAGER_TIMEOUT_10 = "FIDO_MANAGER_TIMEOUT_10";
    public static final String FIDO_MANAGER_TIMEOUT_5 = "FIDO_MANAGER_TIMEOUT_5";
    public static final String FIDO_MANAGER_TIMEOUT_3 = "FIDO_MANAGER_TIMEOUT_3";
    public static final String FIDO_MANAGER_INFO = "FIDO_MANAGER_INFO";

    public static final String FIDO_CHECK_CHECK_ON_FAILURE_E = "FIDO_CHECK_CHECK_ON_FAILURE_E";
    public static final String FIDO_CHECK_CHECK_ON_SHOW_ERROR_E = "FIDO_CHECK_CHECK_ON_SHOW_ERROR_E";

    /**
     * 通用引导相关
     */
    public static final String GENERAL_GUIDE_IMAGE_TEXT_VIEWHOLDER = "GENERAL_GUIDE_IMAGE_TEXT_VIEWHOLDER";
    public static final String GENERAL_GUIDE_COUPON_VIEWHOLDER = "GENERAL_GUIDE_COUPON_VIEWHOLDER";
    /**
     * The field name ends in W but the string it holds ends in _ERROR. Code that reports this
     * event refers to the field name, while the string is the event name that gets recorded.
     * Renaming the field leaves recorded events unchanged, but editing the string produces a
     * different event name.
     */
    public static final String GENERAL_GUIDE_DIALOG_FRAGMENT_W = "GENERAL_GUIDE_DIALOG_FRAGMENT_ERROR";
    /**
     * As above, the field name ends in W while the recorded value ends in _ERROR. Keep the string
     * as it is when renaming the field.
     */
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
     * Values in this group use the Fragment or Presenter class name with the method name. Keep a
     * value matched to its method if that method is renamed, so the event still points to the
     * right place.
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
    public static final String FACE_PAY_ACTION_ON_FAILURE_EXCEPTION = "FacePayAction_onFailure_EXCEPTION";
    public static final String FACE_PAY_ACTION_ON_SUCCESS_ERROR = "FacePayAction_onSuccess_ERROR";

    public static final String FACE_PAY_OPEN_PRESENTER_ON_EXCEPTION_EXCEPTION = "FacePayOpenPresenter_onException_EXCEPTION";
    public static final String FACE_PAY_OPEN_PRESENTER_ON_SUCCESS_ERROR = "FacePayOpenPresenter_onSuccess_ERROR";
    public static final String FACE_PAY_OPEN_PRESENTER_ON_FAILURE_ERROR = "FacePayOpenPresenter_onFailure_ERROR";
    public static final String FACE_PAY_OPEN_PRESENTER_ON_FAILURE_EXCEPTION = "FacePayOpenPresenter_onFailure_EXCEPTION";
    public static final String FACE_PAY_OPEN_NO_CHECK_PRESENTER_ON_CANCEL_C = "FACE_PAY_OPEN_NO_CHECK_PRESENTER_ON_CANCEL_C";
    public static final String FACE_PAY_OPEN_NO_CHECK_PRESENTER_ON_CONFIRM_C = "FACE_PAY_OPEN_NO_CHECK_PRESENTER_ON_CONFIRM_C";

    public static final String FACE_PAY_CLOSE_PRESENTER_ON_SUCCESS_ERROR = "FacePayClosePresenter_onSuccess_ERROR";
    public static final String FACE_PAY_CLOSE_PRESENTER_ON_FAILURE_ERROR = "FacePayClosePresenter_onFailure_ERROR";
    public static final String FACE_PAY_CLOSE_PRESENTER_ON_FAILURE_EXCEPTION = "FacePayClosePresenter_onFailure_EXCEPTION";
    public static final String FACE_PAY_CLOSE_PRESENTER_ON_CONFIRM_C = "FACE_PAY_CLOSE_PRESENTER_ON_CONFIRM_C";
    public static final String FACE_PAY_CLOSE_PRESENTER_ON_CANCEL_C = "FACE_PAY_CLOSE_PRESENTER_ON_CANCEL_C";

    public static final String FACE_PAY_NO_CHECK_OPEN_PRESENTER_ON_SUCCESS_ERROR = "FacePayNoCheckOpenPresenter_onSuccess_ERROR";
    public static final String FACE_PAY_NO_CHECK_OPEN_PRESENTER_ON_FAILURE_ERROR = "FacePayNoCheckOpenPresenter_onFailure_ERROR";
    public static final String FACE_PAY_NO_CHECK_OPEN_PRESENTER_ON_FAILURE_EXCEPTION = "FacePayNoCheckOpenPresenter_onFailure_EXCEPTION";

    public static final String FACE_MANAGER_GET_FACE_PARAM_EXCEPTION = "FaceManager_getFaceParam_EXCEPTION";

    public static final String FACE_PAY_OPEN_FRAGMENT_BACK_CLICK_C = "FACE_PAY_OPEN_FRAGMENT_BACK_CLICK_C";
    public static final String FACE_PAY_OPEN_FRAGMENT_OPEN_CLICK_C = "FACE_PAY_OPEN_FRAGMENT_OPEN_CLICK_C";

    /**
     * fido支付代码块
     */
    public static final String FIDO_PAY_ACTION_ON_FAILURE_ERROR = "FidoPayAction_onFailure_ERROR";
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
    public static final String CROSS_BORDER_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C = "CROSS_BORDER_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C";
    public static final String CROSS_BORDER_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C = "CROSS_BORDER_FRAGMENT_M_BACK_ONCLICK_LISTENER_ON_CLICK_C";
    public static final String CROSS_BORDER_FRAGMENT_M_NEXT_BTN_ON_CLICK_LISTENER_ON_CLICK_C = "CROSS_BORDER_FRAGMENT_M_NEXT_BTN_ON_CLICK_LISTENER_ON_CLICK_C";

    /**
     * 获取日期时间相关
     */
    public static final String DATE_UTIL_GET_AGE_BY_DATE_EXCEPTION = "DateUtil_getAgeByDate_EXCEPTION";
    public static final String DATE_UTIL_GET_AGE_BY_DATE_STRING_EXCEPTION = "DateUtil_getAgeByDateString_EXCEPTION";
    public static final String DATE_UTIL_GET_AGE_BY_ID_NUMBER_EXCEPTION = "DateUtil_getAgeByIDNumber_EXCEPTION";
    /**
     * This value and the one above come from the same method but use different naming patterns.
     * They are two separate events.
     */
    public static final String DATE_UTIL_GET_AGE_BY_ID_NUMBER_EX = "DATE_UTIL_GET_AGE_BY_ID_NUMBER_EX";
    public static final String DATE_UTIL_GET_CURRENT_TIME_STR_EXCEPTION = "DateUtil_getCurrentTimeStr_EXCEPTION";
    public static final String DATE_UTIL_YMD_FORMAT_EXCEPTION = "DateUtil_ymdFormat_EXCEPTION";
    public static final String DATE_UTIL_PARSE_EXCEPTION = "DateUtil_parse_EXCEPTION";
    /**
     * "Toady" repeats the spelling the event name already uses. Correcting it here changes the
     * recorded string and creates a new event name.
     */
    public static final String DATE_UTIL_COMPARE_TOADY_EXCEPTION = "DateUtil_compareToady_EXCEPTION";
    public static final String DATE_UTIL_GET_TIME_LAG_EXCEPTION = "DateUtil_getTimeLag_EXCEPTION";
    public static final String DATE_UTIL_GET_STRING_DATE_OF_DAY_EXCEPTION = "DateUtil_getStringDateOfDay_EXCEPTION";
    public static final String DATE_UTIL_GET_N_STRING_DATE_OF_DAY_EXCEPTION = "DateUtil_getNStringDateOfDay_EXCEPTION";

    // 内嵌H5
    public static final String CP_WEB_VIEW_SHOULD_OVERRIDE_URL_LOADING_EXCEPTION = "CPWebView_shouldOverrideUrlLoading_EXCEPTION";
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
}
