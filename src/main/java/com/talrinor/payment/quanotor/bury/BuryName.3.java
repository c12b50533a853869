package com.talrinor.payment.quanotor.bury;

/**
 * Constant names of the tracking events reported by the cashier and coupon screens.
 */
public class BuryName {
    /**
     * This value is in ClassName_methodName_SUFFIX form, not the upper-case name, unlike most
     * constants here. The string is what gets reported, so keep it as written even if the constant
     * is renamed. Its sibling CONVERT_UTIL_GET_DIMENSION_PIXEL_SIZE_W uses the upper-case form, so
     * the two values differ in style as well as suffix.
     */
    public static final String CONVERT_UTIL_GET_DIMENSION_PIXEL_SIZE_EXCEPTION = "ConvertUtil_getDimensionPixelSize_EXCEPTION";
    /**
     * This value differs from COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX further down
     * only by the CASHIER part. Take care not to swap the two when choosing a constant.
     */
    public static final String COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";
    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_E = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_E";

    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_I = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_I";
    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_E = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_SUCCESS_E";

    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_EX = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_EX";
    public static final String COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_E = "COUNTER_ACTIVITY_GET_PAY_COMBINE_BY_ON_FAILURE_E";

    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_REFUSE_E = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_REFUSE_E";
    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_FAILURE_E = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_FAILURE_E";
    /**
     * The _E and _E_1 constants come from the same method name but are different strings. They
     * must stay distinct so that the two report points can be told apart.
     */
    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_E_1 = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_E_1";
    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_EXCEPTION_EX = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_ON_EXCEPTION_EX";
    public static final String COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_E = "COUNTER_ACTIVITY_UPDATE_PAY_CONFIG_E";

    public static final String COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E = "COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E";
    /**
     * This value is distinct from COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E above. Reusing one
     * for the other would merge two separate events into one count.
     */
    public static final String COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E_1 = "COUNTER_ACTIVITY_TO_CHECK_CARD_AND_PHONE_E_1";

    public static final String COUNTER_ACTIVITY_PREPARE_PAY_CONTROL_I = "COUNTER_ACTIVITY_PREPARE_PAY_CONTROL_I";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_FAILURE_E = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_FAILURE_E";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_SUCCESS_E = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_SUCCESS_E";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_PRE_CALL_E = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_PRE_CALL_E";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_EXCEPTION_EX = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_ON_EXCEPTION_EX";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E_1 = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E_1";
    public static final String COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E = "COUNTER_BASIC_PRESENTER_VISIT_CONTROL_E";

    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_EXCEPTION_EX = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_EXCEPTION_EX";
    /**
     * The digit in GET_2_CODE_PAY is part of both the name and the value. It is written the same
     * way in all eight constants of this group.
     */
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_FAILURE_E = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_FAILURE_E";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_REFUSE_E = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_REFUSE_E";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_E = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_E";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_I = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_SUCCESS_I";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_EXCEPTION_EX = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_ON_EXCEPTION_EX";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E";
    public static final String COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E_1 = "COUNTER_BASIC_PRESENTER_GET_2_CODE_PAY_E_1";

    /**
     * The FUNDING_SOURCES event and its _CONFIRM and _CANCEL variants are three separate strings.
     * They are not combined into one event with a parameter.
     */
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CONFIRM = "COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CONFIRM";
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES = "COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES";
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_E = "COUNTER_ACTIVITY_PAGE_DISPATCH_E";
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_E_1 = "COUNTER_ACTIVITY_PAGE_DISPATCH_E_1";
    /**
     * This value is numbered _3 after _E and _E_1, with no _E_2 in this group. Adding an _E_2
     * later gives a new string, so it does not collide with existing reports.
     */
    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_E_3 = "COUNTER_ACTIVITY_PAGE_DISPATCH_E_3";

    public static final String COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CANCEL = "COUNTER_ACTIVITY_PAGE_DISPATCH_FUNDING_SOURCES_CANCEL";
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_E = "COUNTER_BASIC_PRESENTER_ACCESS_E";
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_EXCEPTION_EX = "COUNTER_BASIC_PRESENTER_ACCESS_ON_EXCEPTION_EX";
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_FAILURE_E = "COUNTER_BASIC_PRESENTER_ACCESS_ON_FAILURE_E";
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_REFUSE_E = "COUNTER_BASIC_PRESENTER_ACCESS_ON_REFUSE_E";

    public static final String CONVERT_UTIL_GET_ASPECT_RATIO_EX = "CONVERT_UTIL_GET_ASPECT_RATIO_EX";
    public static final String CONVERT_UTIL_GET_ASPECT_RATIO_W = "CONVERT_UTIL_GET_ASPECT_RATIO_W";

    public static final String COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E_1 = "COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E_1";
    public static final String COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E = "COUNTER_ACTIVITY_DOWNGRADE_TO_PASSWORD_E";

    public static final String COUNTER_ACTIVITY_BACK_PROCESS_RUNNABLE_RUN_ON_FAILURE_E = "COUNTER_ACTIVITY_BACK_PROCESS_RUNNABLE_RUN_ON_FAILURE_E";
    /**
     * The coupon-screen entries end in _I or _C, while most counter entries end in _E, _EX or _W.
     * The suffix is part of the value, so it must not be normalised.
     */
    public static final String COUPON_FRAGMENT_COUPON_CLICK_I = "COUPON_FRAGMENT_COUPON_CLICK_I";
    public static final String COUPON_FRAGMENT_NOT_USE_CLICK_C = "COUPON_FRAGMENT_NOT_USE_CLICK_C";
    public static final String COUPON_FRAGMENT_TITLE_NOT_USE_CLICK_C = "COUPON_FRAGMENT_TITLE_NOT_USE_CLICK_C";
    public static final String COUPON_FRAGMENT_BACK_CLICK_C = "COUPON_FRAGMENT_BACK_CLICK_C";
    public static final String COUPON_ISSUED_FRAGMENT_ON_DESTROY_I = "COUPON_ISSUED_FRAGMENT_ON_DESTROY_I";
    public static final String COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";

    public static final String COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";
    public static final String COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_E = "COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_E";
    public static final String COUPON_CASHIER_PRESENTER_SELECT_COUPON_E = "COUPON_CASHIER_PRESENTER_SELECT_COUPON_E";

    public static final String COUNTER_ACTIVITY_VERIFY_FRONT_ERROR = "COUNTER_ACTIVITY_VERIFY_FRONT_ERROR";
    public static final String COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_REFUSE_E = "COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_REFUSE_E";
    public static final String COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_EXCEPTION_EX = "COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_EXCEPTION_EX";
    public static final String COUNTER_ACTIVITY_VERIFY_FRONT_FINGERPRINT_ERROR = "COUNTER_ACTIVITY_VERIFY_FRONT_FINGERPRINT_ERROR";
    /**
     * This value is mixed case ("CounterActivity_frontVerifyFidoNet_ERROR") and does not match the
     * constant name. Any match on the reported event must use this exact string, not a form built
     * from the constant name.
     */
    public static final String COUNTER_ACTIVITY_FRONT_VERIFY_FIDO_NET_ERROR = "CounterActivity_frontVerifyFidoNet_ERROR";

    public static final String COUNTER_ACTIVITY_NOTIFY_PAY_STATUS_FAILURE_E = "COUNTER_ACTIVITY_NOTIFY_PAY_STATUS_FAILURE_E";
    public static final String COUNTER_ACTIVITY_FINISH_PAY_E_1 = "COUNTER_ACTIVITY_FINISH_PAY_E_1";
    public static final String COUNTER_ACTIVITY_FINISH_PAY_E = "COUNTER_ACTIVITY_FINISH_PAY_E";

    public static final String COUNTER_ACTIVITY_ABANDON_PAY_DIALOG_RUN_W = "COUNTER_ACTIVITY_ABANDON_PAY_DIALOG_RUN_W";
    public static final String COUNTER_ACTIVITY_ABANDON_FRONT_VERIFY_DIALOG_RUN_W = "COUNTER_ACTIVITY_ABANDON_FRONT_VERIFY_DIALOG_RUN_W";

    public static final String COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_CANCEL_W = "COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_CANCEL_W";
    public static final String COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_DOWNGRADE_E = "COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_DOWNGRADE_E";
    public static final String COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_FAILURE_E = "COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_FAILURE_E";
    public static final String COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_SHOW_ERROR_E = "COUNTER_ACTIVITY_TRANSPORT_FINGERPRINT_RUNNABLE_RUN_ON_SHOW_ERROR_E";

    public static final String COUNTER_ACTIVITY_CODE_PAY_ERROR = "COUNTER_ACTIVITY_CODE_PAY_ERROR";
    public static final String COUNTER_ACTIVITY_BFQ_QUICK_OPEN_SERVER_SILENCE = "COUNTER_ACTIVITY_BFQ_QUICK_OPEN_SERVER_SILENCE";

    /**
     * This value is mixed case and differs from the name, while
     * COUNTER_ACTIVITY_INIT_PRE_PARE_PAY_E below uses the upper-case form. The two are separate
     * events and their strings must stay distinct.
     */
    public static final String COUNTER_ACTIVITY_INIT_PRE_PARE_PAY_EXCEPTION = "CounterActivity_initPreParePay_EXCEPTION";
    public static final String COUNTER_ACTIVITY_INIT_PRE_PARE_PAY_E = "COUNTER_ACTIVITY_INIT_PRE_PARE_PAY_E";
    public static final String CONVERT_UTIL_GET_DIMENSION_PIXEL_SIZE_W = "CONVERT_UTIL_GET_DIMENSION_PIXEL_SIZE_W";

    public static final String COUNTER_ACTIVITY_CONFIG_INFO_ON_REFUSE_E = "COUNTER_ACTIVITY_CONFIG_INFO_ON_REFUSE_E";
    /**
     * H_5 is split with an underscore in both the name and the value of every DEAL_H_5_URL
     * constant. A report written as "H5" would not match these events.
     */
    public static final String COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E = "COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E";
    public static final String COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E = "COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E";
    public static final String COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX = "COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX";
    public static final String COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_E = "COUNTER_BASIC_PRESENTER_DEAL_H_5_URL_E";

    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_I = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_I";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_I = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_I";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_I = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_I";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E";
    /**
     * The numbered suffixes _E, _E_1 and _E_2 each give their own string. A new report point needs
     * a new number, not reuse of an existing one.
     */
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_1 = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_1";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_2 = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_E_2";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_FAILURE_E = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_FAILURE_E";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_E = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SMS_E";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_EX = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_EX";
    /**
     * This value and _E, _EX and _E_2 all belong to the success path of PAY_IN_BACKGROUND but are
     * separate strings. Each constant marks its own place in reporting.
     */
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_1 = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_1";
    public static final String COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_2 = "COUNTER_ACTIVITY_PAY_IN_BACKGROUND_ON_SUCCESS_E_2";

    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_I = "COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_I";
    public static final String COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_E = "COUNTER_BASIC_PRESENTER_ACCESS_ON_SUCCESS_E";
    /**
     * The value matches the constant name character for character, so it is an entry that can be
     * renamed in code only if the string stays the same.
     */
    public static final String COUPONFRAGMENT_ERROR = "COUPONFRAGMENT_ERROR";
    public static final String COUPONFRAGMENT_INFO = "COUPONFRAGMENT_INFO";
    /**
     * This value matches its constant name character for character, including the spelling
     * COUNNTER. Keep both as they are, because any change to the value starts a new event.
     */
    public static final String COUNNTER_ACTIVITY_INFO = "COUNNTER_ACTIVITY_INFO";
    public static final String COUNNTER_ACTIVITY_NEEDTDSIGNED = "COUNNTER_ACTIVITY_NEEDTDSIGNED";
    /**
     * This value matches its constant name exactly, ERRO included. Its INFO partner below keeps
     * the full word, so do not make the pair consistent by editing only one of them.
     */
    public static final String COUNTERPRESENTER_ERRO = "COUNTERPRESENTER_ERRO";
    public static final String COUNTERPRESENTER_INFO = "COUNTERPRESENTER_INFO";

    /**
     * This value is mixed case like the other *_EXCEPTION entries in this group. It does not
     * repeat the constant name.
     */
    public static final String COUNTER_ACTIVITY_GET_TIME_LAG_EXCEPTION = "CounterActivity_getTimeLag_EXCEPTION";
    public static final String COUNTER_ACTIVITY_INFO_INTERNAL_ORDER_PAY = "COUNTER_ACTIVITY_INFO_INTERNAL_ORDER_PAY";
    /**
     * This value is mixed case and differs from the constant name. Keep it unchanged so earlier
     * reports under this event still group together.
     */
    public static final String COUNTER_ACTIVITY_INIT_DIALOG_BURY_EXCEPTION = "CounterActivity_initDialogBury_EXCEPTION";
    /**
     * This value is mixed case and spells JDCN exactly as in the constant name. Changing either
     * spelling would create a new event rather than rename this one.
     */
    public static final String COUNTER_ACTIVITY_NOTIFY_JDCN_SWITCH_MODE_EXCEPTION = "CounterActivity_notifyJDCNSwitchMode_EXCEPTION";
    public static final String COUNTER_ACTIVITY_PAY_VERIFY_E = "COUNTER_ACTIVITY_PAY_VERIFY_E";
    public static final String COUNTER_ACTIVITY_PAY_VERIFY_E_1 = "COUNTER_ACTIVITY_PAY_VERIFY_E_1";
    public static final String COUNTER_ACTIVITY_REPEAT_PAY_DISPOSE_W = "COUNTER_ACTIVITY_REPEAT_PAY_DISPOSE_W";
    public static final String COUNTER_ACTIVITY_SET_DIGITAL_CURRENCY_LISTENER_E = "COUNTER_ACTIVITY_SET_DIGITAL_CURRENCY_LISTENER_E";
    public static final String COUNTER_ACTIVITY_TO_ADD_NEW_CARD_E = "COUNTER_ACTIVITY_TO_ADD_NEW_CARD_E";
    public static final String COUNTER_ACTIVITY_TO_CHECK_FINGERPRINT_E = "COUNTER_ACTIVITY_TO_CHECK_FINGERPRINT_E";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_E = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_E";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_E = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_E";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_EX = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_FAILURE_EX";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_1 = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_1";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_2 = "COUNTER_ACTIVITY_TO_MODIFY_BANKCARD_INFO_ON_SUCCESS_E_2";
    public static final String COUNTER_ACTIVITY_TO_PAY_CHECK_E = "COUNTER_ACTIVITY_TO_PAY_CHECK_E";

}
