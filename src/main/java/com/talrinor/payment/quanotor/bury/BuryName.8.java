package com.talrinor.payment.quanotor.bury;

/**
 * String constants that name tracking events for screens, presenters and dialogs.
 */
public class BuryName {

    public static final String SUPPORT_BANK_LIST_START = "SUPPORT_BANK_LIST_START";
    public static final String SUPPORT_BANK_LIST_SERVICE_ERR = "SUPPORT_BANK_LIST_SERVICE_ERR";
    public static final String SUPPORT_BANK_LIST_TO_BIND_CARD = "SUPPORT_BANK_LIST_TO_BIND_CARD";

    public static final String SCAN_CODE_ATTRIBUTE_CHECK_E = "SCAN_CODE_ATTRIBUTE_CHECK_E";

    public static final String SETTING_ATTRIBUTE_CHECK_E = "SETTING_ATTRIBUTE_CHECK_E";

    /**
     * The spelling ERROE is part of both the name and the recorded value. Correcting the value
     * would start a new event name, separate from the one already recorded.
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
     * The constant name and its value differ: the recorded string has no DATA segment. Search by
     * the value, not the field name, when matching recorded events. Renaming the field is
     * harmless, but changing the value splits the event's history.
     */
    public static final String RISK_VERIFY_MANAGER_DATA_E = "RISK_VERIFY_MANAGER_E";

    public static final String RISK_VERIFY_PAGE_EXIT_W = "RISK_VERIFY_PAGE_EXIT_W";

    public static final String RISK_VERIFY_CONTROL_ONLY_DISMISS = "RISK_VERIFY_CONTROL_ONLY_DISMISS";

    public static final String RISK_VERIFY_DOUBLE_CHECK = "RISK_VERIFY_DOUBLE_CHECK";

    public static final String VERTICAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E = "VERTICAL_BUTTON_CTRL_DIALOG_ON_VIEW_CREATED_E";

    /**
     * From here the values use the form Class_method_EXCEPTION in mixed case, instead of repeating
     * the upper-case field name. Field names therefore cannot be turned back into values by a
     * simple case change.
     */
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_NOTIFY_KEYBOARD_UI_MODE_EXCEPTION = "SetMobilePayPasswordFragment_notifyKeyboardUiMode_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_HIDE_SECURE_KEY_BORD_EXCEPTION = "SetMobilePayPasswordFragment_hideSecureKeyBord_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_SHOW_SECURE_MOBILE_PWD_INPUT_EXCEPTION = "SetMobilePayPasswordFragment_showSecureMobilePwdInput_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_CLEAR_INPUT_TEXT_EXCEPTION = "SetMobilePayPasswordFragment_clearInputText_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_FINISH_INPUT_EXCEPTION = "SetMobilePayPasswordFragment_finishInput_EXCEPTION";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_VERIFY_INPUT_EXCEPTION = "SetMobilePayPasswordFragment_verifyInput_EXCEPTION";
    /**
     * The _1 suffix keeps this value distinct from the one above. The same method can then record
     * two separate events.
     */
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_VERIFY_INPUT_EXCEPTION_1 = "SetMobilePayPasswordFragment_verifyInput_EXCEPTION_1";

    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_CANCEL_DIALOG_OK_CLICK_C = "SET_MOBILE_PAY_PASSWORD_FRAGMENT_CANCEL_DIALOG_OK_CLICK_C";
    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_CANCEL_DIALOG_CANCEL_CLICK_C = "SET_MOBILE_PAY_PASSWORD_FRAGMENT_CANCEL_DIALOG_CANCEL_CLICK_C";

    public static final String SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_E = "SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_E";
    /**
     * This differs from the constant above only by the EX ending. The two values must stay
     * distinct, or both events would merge under one name.
     */
    public static final String SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_EX = "SET_MOBILE_PAY_PASSWORD_PRESENTER_SET_MOBILE_PAY_PASSWORD_ON_FAILURE_EX";
    public static final String SET_MOBILE_PAY_PASSWORD_PRESENTER_REGULAR_CHECK_EXCEPTION = "SetMobilePayPasswordPresenter_regularCheck_EXCEPTION";

    public static final String SMALL_FREE_ATTRIBUTE_CHECK_E = "SMALL_FREE_ATTRIBUTE_CHECK_E";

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

    public static final String TIP_DIALOG_OK_CLICK_C = "TIP_DIALOG_OK_CLICK_C";
    public static final String TIP_INFO_DIALOG_OK_CLICK_C = "TIP_INFO_DIALOG_OK_CLICK_C";

    public static final String SMALL_FREE_STATE_ATTRIBUTE_CHECK_E = "SMALL_FREE_STATE_ATTRIBUTE_CHECK_E";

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

    /**
     * The upper-case values without separators, like this one, are a second naming style next to
     * the underscored ones. Two events for the same class can therefore appear under both styles,
     * for example RECEIPTLOANSHORTCUTPRESENTER_ERROR and RECEIPT_LOAN_SHORT_CUT_PRESENTER_BACK_C.
     */
    public static final String RECEIPTLOANSHORTCUTPRESENTER_ERROR = "RECEIPTLOANSHORTCUTPRESENTER_ERROR";
    public static final String RECEIPTLOANSHORTCUTPRESENTER_INFO = "RECEIPTLOANSHORTCUTPRESENTER_INFO";

    public static final String RECEIPT_LOAN_SHORT_CUT_FRAGMENT_CHOOSE_BANK_CLICK_C = "RECEIPT_LOAN_SHORT_CUT_FRAGMENT_CHOOSE_BANK_CLICK_C";

    public static final String RECEIPT_LOAN_SHORT_CUT_PRESENTER_PAY_WITH_HOLD_BACK_C = "RECEIPT_LOAN_SHORT_CUT_PRESENTER_PAY_WITH_HOLD_BACK_C";
    public static final String RECEIPT_LOAN_SHORT_CUT_PRESENTER_BACK_C = "RECEIPT_LOAN_SHORT_CUT_PRESENTER_BACK_C";

    public static final String RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_PAY_ACTION_C = "RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_PAY_ACTION_C";
    public static final String RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_ON_FORGET_PWD_C = "RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_ON_FORGET_PWD_C";

    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_FAILURE_ERROR = "SelfFacePayClosePresenter_onFailure_ERROR";
    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_FAILURE_EXCEPTION = "SelfFacePayClosePresenter_onFailure_EXCEPTION";
    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_CONFIRM_C = "SELF_FACE_PAY_CLOSE_PRESENTER_ON_CONFIRM_C";
    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_CANCEL_C = "SELF_FACE_PAY_CLOSE_PRESENTER_ON_CANCEL_C";
    public static final String SELF_FACE_PAY_CLOSE_PRESENTER_ON_SUCCESS_ERROR = "SelfFacePayClosePresenter_onSuccess_ERROR";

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

    public static final String UI_UTIL_IS_DARK_MODE_EXCEPTION = "UiUtil_isDarkMode_EXCEPTION";
    public static final String UDC_UTIL_APPLY_EXCEPTION = "UdcUtil_apply_EXCEPTION";
    public static final String UI_UTIL_SET_HEIGHT_PERCENT_EXCEPTION = "UiUtil_setHeightPercent_EXCEPTION";
    public static final String UI_UTIL_SET_GUIDE_LINE_PERCENT_EX = "UI_UTIL_SET_GUIDE_LINE_PERCENT_EX";
    public static final String UI_UTIL_LOAD_SHADING_IMAGE_EX = "UI_UTIL_LOAD_SHADING_IMAGE_EX";
    /**
     * The field name says SET_SAFE_VIEW, while the recorded value says SET_BOTTOM_SAFE_VIEW_E.
     * Only the value reaches the recorded events, so keep it unchanged if the field is renamed.
     */
    public static final String UI_UTIL_SET_SAFE_VIEW_ERROR = "UI_UTIL_SET_BOTTOM_SAFE_VIEW_E";

    public static final String SHADING_LOAD_SUCCESS = "SHADING_LOAD_SUCCESS";
    public static final String SHADING_LOAD_FAILURE = "SHADING_LOAD_FAILURE";

    /**
     * The value ends with a trailing space, so events recorded under this name carry that space.
     * Any lookup or filter on the recorded string has to include it, and trimming it would split
     * the event's history in two.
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
     * SHOPP_ING, with its extra underscore, appears in both the name and the value. Matching must
     * use this exact spelling rather than the SHOPPING_ALLOWANCE form of its neighbours.
     */
    public static final String SHOPP_ING_ALLOWANCE_ADAPTER_SET_FROZEN_CLICK_ON_CLICK_C = "SHOPP_ING_ALLOWANCE_ADAPTER_SET_FROZEN_CLICK_ON_CLICK_C";

    public static final String SILENTTIEDCARDPAY_INFO = "SILENTTIEDCARDPAY_INFO";
    public static final String SILENTTIEDCARDPAY_ERROR = "SILENTTIEDCARDPAY_ERROR";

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
     * These short SPAY_ values follow neither the field-name style nor the Class_method style.
     * Keep their exact spelling when adding siblings to the group.
     */
    public static final String SPAY_KT_LOAD = "SPAY_KT_LOAD";
    public static final String SPAY_KT_NEXTBTN = "SPAY_KT_NEXTBTN";
    public static final String SPAY_KT_CLOSEWIN = "SPAY_KT_CLOSEWIN";
    public static final String SPAY_KT_TOPMARKETINFO = "SPAY_KT_TOPMARKETINFO";
    public static final String SPAY_SETTING_KTBTN = "SPAY_SETTING_KTBTN";
    public static final String SPAY_SETTING_PAYTYPE = "SPAY_SETTING_PAYTYPE";
    public static final String SPAY_SETTING_CLOSEWIN = "SPAY_SETTING_CLOSEWIN";
}
