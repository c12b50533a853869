package com.talrinor.payment.quanotor.bury;

/**
 * Public string constants that name tracking events for the payment screens, the FIDO manager, the OK manager and the pay entrance.
 */
public class BuryName {
    /**
     * Every value here is a distinct string. Anything that groups or filters events by name
     * depends on these exact characters, including case and underscores.
     */
    public static final String NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_W_1 = "NEW_FIDO_MANAGER_TRANSPORT_REAL_RESPONSE_W_1";
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_EXCEPTION_EX = "NEW_FIDO_MANAGER_UN_REGISTER_EXCEPTION_EX";
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_E = "NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_E";
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_W = "NEW_FIDO_MANAGER_UN_REGISTER_REAL_RESPONSE_W";
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_E = "NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_E";
    public static final String NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_I = "NEW_FIDO_MANAGER_UN_REGISTER_RESPONSE_I";
    /**
     * From here on most values are the constant's own name, upper-cased. The exceptions are noted
     * where they occur. Keep that pairing when adding a constant so a name can be found from the
     * event text.
     */
    public static final String NOT_RECEIVE_SMS_CODE_DIALOG_BACK_CLICK_C = "NOT_RECEIVE_SMS_CODE_DIALOG_BACK_CLICK_C";
    public static final String NOT_RECEIVE_SMS_CODE_DIALOG_I_SEE_CLICK_C = "NOT_RECEIVE_SMS_CODE_DIALOG_I_SEE_CLICK_C";
    /**
     * The value is in the ClassName_method_SUFFIX form rather than a copy of the constant's name.
     * Events are matched by this string, so renaming the constant is harmless but editing the
     * value makes it a different event.
     */
    public static final String OK_MANAGER_OK_MANAGER_EXCEPTION = "OkManager_OkManager_EXCEPTION";
    public static final String OK_MANAGER_VERIFY_EXCEPTION = "OkManager_verify_EXCEPTION";
    public static final String OK_MANAGER_VERIFY_EXCEPTION_1 = "OkManager_verify_EXCEPTION_1";
    /**
     * These three values share the same prefix and differ only in their last part. A filter on the
     * prefix would catch all three.
     */
    public static final String ONE_KEY_SPLASH_FRAGMENT_SHOW_SUCCESS_IMAGE_ERROR = "OneKeySplashFragment_showSuccess_IMAGE_ERROR";
    public static final String ONE_KEY_SPLASH_FRAGMENT_SHOW_SUCCESS_INIT = "OneKeySplashFragment_showSuccess_INIT";
    public static final String ONE_KEY_SPLASH_FRAGMENT_SHOW_SUCCESS_MSG_ERROR = "OneKeySplashFragment_showSuccess_MSG_ERROR";
    public static final String OPEN_PAY_ATTRIBUTE_CHECK_E = "OPEN_PAY_ATTRIBUTE_CHECK_E";
    public static final String OPEN_QUICK_PAY_CARD_LIST_FRAGMENT_ON_CREATE_P = "OPEN_QUICK_PAY_CARD_LIST_FRAGMENT_ON_CREATE_P";
    public static final String OPEN_QUICK_PAY_CONFIRM_FRAGMENT_ON_CREATE_P = "OPEN_QUICK_PAY_CONFIRM_FRAGMENT_ON_CREATE_P";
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
    /**
     * This is another value in class_method form, not the upper-case name.
     */
    public static final String OPTIMIZE_SLIDE_RECYCLER_VIEW_ON_INTERCEPT_TOUCH_EVENT_EXCEPTION = "OptimizeSlideRecyclerView_onInterceptTouchEvent_EXCEPTION";
    public static final String PASSWORD_FRAGMENT_SHOW_RECORD_DIALOG_I = "PASSWORD_FRAGMENT_SHOW_RECORD_DIALOG_I";
    public static final String PASSWORD_FRAGMENT_SHOW_RECORD_MARQUEE_I = "PASSWORD_FRAGMENT_SHOW_RECORD_MARQUEE_I";
    /**
     * Here the upper-case values run the class name together with no underscores. This differs
     * from the underscored PAY_CHECK_... names further down, so the two spellings are separate
     * events.
     */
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
    public static final String PAYINFOPRESENTER_BIND_CARD_NO_DATA = "PAYINFOPRESENTER_BIND_CARD_NO_DATA";
    public static final String PAYINFOPRESENTER_BIND_ON_ADD_CARD = "PAYINFOPRESENTER_BIND_ON_ADD_CARD";
    public static final String PAYINFOPRESENTER_ERROR = "PAYINFOPRESENTER_ERROR";
    public static final String PAYINFOPRESENTER_INFO = "PAYINFOPRESENTER_INFO";
    public static final String PAYPROTOCOLSMSPRESENTER_ERROR = "PAYPROTOCOLSMSPRESENTER_ERROR";
    public static final String PAYSETPRESENTER_ERROR = "PAYSETPRESENTER_ERROR";
    /**
     * The value repeats the constant's spelling letter for letter. Changing either one on its own
     * breaks the name-equals-value pairing.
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
    public static final String PAY_ATTRIBUTE_CHECK_E = "PAY_ATTRIBUTE_CHECK_E";
    public static final String PAY_BANK_PAGE_BT_AGREEMENT = "PAY_BANK_PAGE_BT_AGREEMENT";
    public static final String PAY_BANK_PAGE_ONE_BANK_CLOSE_UV = "PAY_BANK_PAGE_ONE_BANK_CLOSE_UV";
    public static final String PAY_CHECK_BIRTHDAY_FRAGMENT_M_BACK_ON_CLICK_LISTENER_ON_CLICK_C = "PAY_CHECK_BIRTHDAY_FRAGMENT_M_BACK_ON_CLICK_LISTENER_ON_CLICK_C";
    public static final String PAY_CHECK_BIRTHDAY_FRAGMENT_M_PAY_CLICK_ON_CLICK_C = "PAY_CHECK_BIRTHDAY_FRAGMENT_M_PAY_CLICK_ON_CLICK_C";
    public static final String PAY_CHECK_CARD_AND_PHONE_FRAGMENT_BACK_CLICK_C = "PAY_CHECK_CARD_AND_PHONE_FRAGMENT_BACK_CLICK_C";
    public static final String PAY_CHECK_CARD_AND_PHONE_FRAGMENT_SURE_CLICK_C = "PAY_CHECK_CARD_AND_PHONE_FRAGMENT_SURE_CLICK_C";
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_BACK_CLICK_C = "PAY_CHECK_PASSWORD_FRAGMENT_BACK_CLICK_C";
    /**
     * The value is in class_method form. The same applies to the other PayCheckPasswordFragment
     * exception constants below.
     */
    public static final String PAY_CHECK_PASSWORD_FRAGMENT_CLEAR_PWD_EXCEPTION = "PayCheckPasswordFragment_clearPwd_EXCEPTION";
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
    public static final String PAY_CONTINUE_BT_COUPON_CHOOSE = "PAY_CONTINUE_BT_COUPON_CHOOSE";
    public static final String PAY_CONTINUE_BT_COUPON_CLOSE = "PAY_CONTINUE_BT_COUPON_CLOSE";
    public static final String PAY_CONTINUE_BT_COUPON_NOT_USED = "PAY_CONTINUE_BT_COUPON_NOT_USED";
    public static final String PAY_CONTINUE_BT_COUPON_OPEN = "PAY_CONTINUE_BT_COUPON_OPEN";
    public static final String PAY_CONTINUE_INSTALLMENT_CHOOSE = "PAY_CONTINUE_INSTALLMENT_CHOOSE";
    public static final String PAY_CONTINUE_INSTALLMENT_CLOSE = "PAY_CONTINUE_INSTALLMENT_CLOSE";
    public static final String PAY_CONTINUE_INSTALLMENT_OPEN = "PAY_CONTINUE_INSTALLMENT_OPEN";
    public static final String PAY_ENTRANCE_ERROR_APP_CONTEXT_NULL = "PAY_ENTRANCE_ERROR_APP_CONTEXT_NULL";
    public static final String PAY_ENTRANCE_GET_JD_PAY_INFO_EX = "PAY_ENTRANCE_GET_JD_PAY_INFO_EX";
    public static final String PAY_ENTRANCE_INFO = "PAY_ENTRANCE_INFO";
    public static final String PAY_ENTRANCE_INFO_ACCESS = "PAY_ENTRANCE_INFO_ACCESS";
    public static final String PAY_ENTRANCE_INFO_FRONT_VERIFY = "PAY_ENTRANCE_INFO_FRONT_VERIFY";
    public static final String PAY_ENTRANCE_INFO_INSTALL_DIGITAL_CERT = "PAY_ENTRANCE_INFO_INSTALL_DIGITAL_CERT";
    public static final String PAY_ENTRANCE_INFO_OPEN_PAY = "PAY_ENTRANCE_INFO_OPEN_PAY";
    public static final String PAY_ENTRANCE_INFO_QUICK_PAY = "PAY_ENTRANCE_INFO_QUICK_PAY";
    public static final String PAY_ENTRANCE_INFO_SCAN_CODE = "PAY_ENTRANCE_INFO_SCAN_CODE";
    /**
     * The value is mixed case and ends in _I, unlike the other upper-case PAY_ENTRANCE_ values.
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
    public static final String PAY_INFO_FRAGMENT_RECOMMEND_DIALOG_CANCEL_CLICK_C = "PAY_INFO_FRAGMENT_RECOMMEND_DIALOG_CANCEL_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_RECOMMEND_DIALOG_OK_CLICK_C = "PAY_INFO_FRAGMENT_RECOMMEND_DIALOG_OK_CLICK_C";
    public static final String PAY_INFO_FRAGMENT_REC_DIALOG_CLICK_C = "PAY_INFO_FRAGMENT_REC_DIALOG_CLICK_C";
    /**
     * The _E and _EX constants for the same failure are different strings. They are reported as
     * separate events and cannot be merged without changing what is recorded.
     */
    public static final String PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";
    public static final String PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_E = "PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_E";
    public static final String PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_EX = "PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_EX";
    public static final String PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E = "PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E";
    public static final String PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX = "PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX";
    public static final String PAY_INFO_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX = "PAY_INFO_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX";
    public static final String PAY_INFO_SHOW_LEGO = "PAY_INFO_SHOW_LEGO";
    /**
     * These two PayManager values use the class_method form.
     */
    public static final String PAY_MANAGER_ON_RESULT_EXCEPTION = "PayManager_onResult_EXCEPTION";
    public static final String PAY_MANAGER_ON_UN_SUPPORT_EXCEPTION = "PayManager_onUnSupport_EXCEPTION";
    /**
     * This is the shortest value in the class and carries no screen or method part, so it cannot
     * be narrowed by a prefix the way the others can.
     */
    public static final String PAY_MQTT = "PAY_MQTT";
    public static final String PAY_NEW_ERROR_DIALOG_LEFT_CLICK_I = "PAY_NEW_ERROR_DIALOG_LEFT_CLICK_I";
    public static final String PAY_NEW_ERROR_DIALOG_OK_CLICK_I = "PAY_NEW_ERROR_DIALOG_OK_CLICK_I";
    public static final String PAY_NEW_ERROR_DIALOG_ONE_OK_CLICK_I = "PAY_NEW_ERROR_DIALOG_ONE_OK_CLICK_I";
    public static final String PAY_NEW_ERROR_DIALOG_RIGHT_CLICK_I = "PAY_NEW_ERROR_DIALOG_RIGHT_CLICK_I";
}
