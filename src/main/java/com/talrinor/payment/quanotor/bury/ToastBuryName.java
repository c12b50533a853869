/*
 * Defines a fixed set of string keys, each naming one error, exception or failed data check at a
 * named class and method. The keys are public static final fields, so other classes read them
 * without creating an instance. The class holds no state and has no methods, so no call order
 * applies. Most values follow the pattern ClassName_methodName_SUFFIX, where the suffix is ERROR,
 * EXCEPTION or a short phrase for the failed condition. Fields sharing a prefix sit together, with
 * blank lines between the groups.
 */
package com.talrinor.payment.quanotor.bury;

/**
 * Every member is a static constant, so no instance is ever needed. No constructor is declared, so
 * the compiler supplies a public no-argument one.
 */
public class ToastBuryName {

    /**
     * The field name is usually the value in upper snake case. For example,
     * AccountSecurityEntranceGuidePagePresenter_smallFreeCloseOnVerifyFailure_ERROR splits at each
     * capital into
     * ACCOUNT_SECURITY_ENTRANCE_GUIDE_PAGE_PRESENTER_SMALL_FREE_CLOSE_ON_VERIFY_FAILURE_ERROR. A
     * new key in an existing group should reuse that group's prefix.
     */
    public static final String ACCOUNT_SECURITY_ENTRANCE_GUIDE_PAGE_PRESENTER_SMALL_FREE_CLOSE_ON_VERIFY_FAILURE_ERROR = "AccountSecurityEntranceGuidePagePresenter_smallFreeCloseOnVerifyFailure_ERROR";
    public static final String ACCOUNT_SECURITY_ENTRANCE_GUIDE_PAGE_PRESENTER_ON_FAILURE_ERROR = "AccountSecurityEntranceGuidePagePresenter_onFailure_ERROR";
    public static final String ACCOUNT_SECURITY_ENTRANCE_GUIDE_PAGE_PRESENTER_PROCESS_ERROR_CONTROL_ERROR = "AccountSecurityEntranceGuidePagePresenter_processErrorControl_ERROR";

    /**
     * Every field here is a compile-time constant, so Java copies the string into each class that
     * reads it. A changed value reaches a caller only after that caller is recompiled.
     */
    public static final String BANK_CARD_ORIGINAL_PAY_ON_FAILURE_ERROR = "BankCardOriginalPay_onFailure_ERROR";
    public static final String BANK_CARD_ORIGINAL_PAY_ON_VERIFY_FAILURE_ERROR = "BankCardOriginalPay_onVerifyFailure_ERROR";
    public static final String BANK_CARD_ORIGINAL_PAY_ORIGINAL_PAY_ERROR = "BankCardOriginalPay_originalPay_ERROR";

    /**
     * One group can mix the EXCEPTION and ERROR suffixes. The suffix is part of the value, so two
     * keys that differ only in their suffix never compare equal.
     */
    public static final String BT_FACE_SMS_VERIFY_PRESENTER_GO_IDENTITY_FACE_EXCEPTION = "BtFaceSmsVerifyPresenter_goIdentityFace_EXCEPTION";
    public static final String BT_FACE_SMS_VERIFY_PRESENTER_ON_FAILURE_ERROR = "BtFaceSmsVerifyPresenter_onFailure_ERROR";
    public static final String BT_FACE_SMS_VERIFY_PRESENTER_ON_VERIFY_FAILURE_ERROR = "BtFaceSmsVerifyPresenter_onVerifyFailure_ERROR";

    /**
     * The field name does not always mirror the value. This one shortens a value that also carries
     * externalPay_onSuccess_response_data, so read the string itself before matching on it.
     */
    public static final String BT_FACE_VERIFY_PRESENTER_DATA_ERROR = "BtFaceVerifyPresenter_externalPay_onSuccess_response_data_ERROR";
    public static final String BT_FACE_VERIFY_PRESENTER_GET_BT_QUICK_PAY_CONFIRM_PARAM_ERROR = "BtFaceVerifyPresenter_getBTQuickPayConfirmParam_ERROR";
    public static final String BT_FACE_VERIFY_PRESENTER_GO_IDENTITY_FACE_EXCEPTION = "BtFaceVerifyPresenter_goIdentityFace_EXCEPTION";
    public static final String BT_FACE_VERIFY_PRESENTER_SHOW_CONTROL_VIEW_ERROR = "BtFaceVerifyPresenter_showControlView_ERROR";

    public static final String BT_QUICK_FACE_VERIFY_MODEL_DATA_ERROR = "BtQuickFaceVerifyMode_isCheckBtFastFail_response_data_ERROR";

    /**
     * checkModelData recurs as the method segment in the CardInfoModel, CardOptimizeModel and
     * ChannelModel values, so only the class prefix keeps these keys apart.
     */
    public static final String CARD_INFO_MODEL_CHECK_MODEL_DATA_ERROR = "CardInfoModel_checkModelData_ERROR";

    public static final String CARD_OPTIMIZE_MODEL_CHECK_MODEL_DATA_ERROR = "CardOptimizeModel_checkModelData_ERROR";
    public static final String CARD_OPTIMIZE_PRESENTER_BIND_CARD_PAY_ERROR = "CardOptimizePresenter_bindCardPay_ERROR";
    public static final String CARD_OPTIMIZE_PRESENTER_GET_CARD_INFO_ERROR = "CardOptimizePresenter_getCardInfo_ERROR";
    public static final String CARD_OPTIMIZE_PRESENTER_ON_FAILURE_ERROR = "CardOptimizePresenter_onFailure_ERROR";
    /**
     * onFail and onFailure are separate method segments, so these two values differ even though
     * their field names are close. String equality in Java is exact and case-sensitive.
     */
    public static final String CARD_OPTIMIZE_PRESENTER_ON_FAIL_ERROR = "CardOptimizePresenter_onFail_ERROR";
    public static final String CARD_OPTIMIZE_PRESENTER_ON_SUCCESS_ERROR = "CardOptimizePresenter_onSuccess_ERROR";

    public static final String CARD_REAL_NAME_SUCCESS_MODEL_DATA_ERROR = "CardRealNameSuccessModel_check_data_ERROR";

    public static final String CHANNEL_MODEL_CHECK_MODEL_DATA_ERROR = "ChannelModel_checkModelData_ERROR";

    public static final String CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_FRAGMENT_SHOW_ERROR_DIALOG_ERROR = "CheckLongPasswordBeforeSetShortFragment_showErrorDialog_ERROR";

    public static final String CHECK_LONG_PASSWORD_BEFORE_SET_SHORT_MODEL_INIT_DATA_ERROR = "CheckLongPasswordBeforeSetShortModel_initData_ERROR";

    /**
     * Here the suffix is the failed condition, name_is_empty, not ERROR. Filtering keys by a
     * trailing _ERROR would miss this key and others like it.
     */
    public static final String CHECK_UTIL_IS_NAME_DATA_ERROR = "CheckUtil_isName_name_is_empty";

    /**
     * After the first segment, these two values use lower-case words joined by underscores, unlike
     * the camel-case class prefixes elsewhere. Only the mode and presenter segments tell them
     * apart.
     */
    public static final String CONFIRM_ADDRESS_MODE_DATA_ERROR = "Confirm_address_mode_response_data_ERROR";

    public static final String CONFIRM_ADDRESS_PRESENTER_DATA_ERROR = "Confirm_address_presenter_response_data_ERROR";

    public static final String CONTROL_INFO_ON_BUTTON_CLICK_ERROR = "ControlInfo_onButtonClick_ERROR";

    public static final String COUNTER_ACTIVITY_EXIT_ERROR = "CounterActivity_exit_ERROR";
    public static final String COUNTER_ACTIVITY_TO_MODIFY_PHONE_NUMBER_ERROR = "CounterActivity_toModifyPhoneNumber_ERROR";
    /**
     * processErrorControl also appears under AccountSecurityEntranceGuidePagePresenter,
     * SmallFreeCheckPasswordPresenter and SmallFreeInfoSetPresenter, so only the class prefix
     * separates these keys.
     */
    public static final String COUNTER_ACTIVITY_PROCESS_ERROR_CONTROL_ERROR = "CounterActivity_processErrorControl_ERROR";
    public static final String COUNTER_ACTIVITY_CHECK_QUICK_PAY_ORDER_INFO_ERROR = "CounterActivity_checkQuickPayOrderInfo_ERROR";

    public static final String COUNTER_PRESENTER_ON_INTERNAL_VERIFY_FAILURE_ERROR = "CounterPresenter_onInternalVerifyFailure_ERROR";
    public static final String COUNTER_PRESENTER_ON_FAILURE_ERROR = "CounterPresenter_onFailure_ERROR";

    /**
     * Upper-case initialisms stay joined in the value, as in CPCardBinInfo, while the field name
     * splits them, as in CP_CARD_BIN_INFO. The value therefore cannot be rebuilt mechanically from
     * the field name.
     */
    public static final String CP_CARD_BIN_INFO_CHECK_DATA_ERROR = "CPCardBinInfo_checkData_ERROR";

    public static final String CP_CERT_ID_INPUT_DATA_ERROR = "CPCertIdInput_address_cert_num_text_data_ERROR";

    public static final String CP_CHECK_CODE_EDIT_VERIFY_ERROR = "CPCheckCodeEdit_verify_ERROR";

    public static final String CROSS_BORDER_PRESENTER_ON_VERIFY_FAILURE_ERROR = "CrossBorderPresenter_onVerifyFailure_ERROR";
    public static final String CROSS_BORDER_PRESENTER_ON_FAILURE_ERROR = "CrossBorderPresenter_onFailure_ERROR";

    public static final String FETCH_PAY_SETTING_INFO_DATA_ERROR = "FetchPaySettingInfo_execute_onSuccess_response_data_ERROR";

    /**
     * Two keys share the method showErrorDialog. This one ends in ERROR, while the next ends in
     * control_info_is_null, naming the specific case where the control info is missing.
     */
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ERROR_DIALOG_ERROR = "FrontVerifyPasswordFragment_showErrorDialog_ERROR";
    public static final String FRONT_VERIFY_PASSWORD_FRAGMENT_DATA_ERROR = "FrontVerifyPasswordFragment_showErrorDialog_control_info_is_null";

    public static final String GUIDE_PAY_TOOL_PRESENTER_ON_FAILURE_ERROR = "GuidePayToolPresenter_onFailure_ERROR";
    public static final String GUIDE_PAY_TOOL_PRESENTER_DATA_ERROR = "GuidePayToolPresenter_start_isCheckBtFastFail";

    public static final String GUIDE_OPEN_FACE_PAY_FRAGMENT_SHOW_ERROR_DIALOG_ERROR = "GuideOpenFacePayFragment_showErrorDialog_ERROR";

    /**
     * These two values are the field names themselves in upper snake case, not the
     * ClassName_method form used by the keys around them.
     */
    public static final String GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_ERROR = "GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_ERROR";
    public static final String GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_DATA_EXCEPTION = "GUIDE_TO_SET_MOBILE_PASSWORD_PRESENTER_DATA_EXCEPTION";

    public static final String GUIDE_UPGRADE_ORDINARY_BT_PRESENTER_DATA_ERROR = "GuideUpgradeOrdinaryBTPresenter_start_data_exception";

    public static final String GUIDE_VERIFY_FACE_PAY_PRESENTER_GO_IDENTITY_FACE_EXCEPTION = "GuideVerifyFacePayPresenter_goIdentityFace_EXCEPTION";

    /**
     * A value may chain more than one class and method, here a strategy, a model and the model's
     * method, before data_error. The whole string is still a single key.
     */
    public static final String INPUT_BIRTHDAY_STRATEGY_DATA_ERROR = "InputBirthDayStrategy_PayCheckBirthdayModel_toPayCheckBirthDay_data_error";

    public static final String JD_PAY_ENTRANCE_ERROR_ERROR = "JDPay_entranceError_ERROR";

    public static final String LOCAL_CONTROL_INFO_DATA_ERROR = "LocalControlInfo_initDialogBury_info_data_error";

    public static final String LOCAL_PAY_CONFIG_INFO_DATA_ERROR = "LocalPayConfig_decryptFullName_data_certInfo_is_null";

    public static final String LOGIN_FRAGMENT_SHOW_ERROR_DIALOG_ERROR = "LoginFragment_showErrorDialog_ERROR";

    public static final String LOGIN_MODEL_INIT_ERROR = "LoginModel_init_ERROR";

    public static final String LOGIN_PRESENTER_ON_INTERNAL_VERIFY_FAILURE_ERROR = "LoginPresenter_onInternalVerifyFailure_ERROR";

    public static final String ORIGINAL_PRICE_PAY_ON_FAILURE_ERROR = "OriginalPricePay_onFailure_ERROR";
    public static final String ORIGINAL_PRICE_PAY_ON_VERIFY_FAILURE_ERROR = "OriginalPricePay_onVerifyFailure_ERROR";

    public static final String PAY_CHECK_BIRTHDAY_PRESENTER_ON_FAILURE_ERROR = "PayCheckBirthdayPresenter_onFailure_ERROR";
    public static final String PAY_CHECK_BIRTHDAY_PRESENTER_ON_PAY_CHECK_BIRTH_DAY_VERIFY_FAILURE_ERROR = "PayCheckBirthdayPresenter_onPayCheckBirthDayVerifyFailure_ERROR";

    /**
     * Both values come from the init step of the same model and differ only in which input is
     * null: accountInfo or getPayChannel.
     */
    public static final String PAY_CHECK_PASSWORD_MODEL_DATA_ERROR = "PayCheckPasswordModel_init_accountInfo_is_null";
    public static final String PAY_CHECK_PASSWORD_MODEL_PAY_CHANNEL_DATA_ERROR = "PayCheckPasswordModel_init_getPayChannel_is_null";
    public static final String PAY_CHECK_PASSWORD_PRESENTER_PAY_FAILURE_WITH_NO_CONTROL_ERROR = "PayCheckPasswordPresenter_payFailureWithNoControl_ERROR";

    public static final String PAY_CHECK_PHONE_NUMBER_FRAGMENT_SHOW_ERROR_DIALOG_ERROR = "PayCheckPhoneNumberFragment_showErrorDialog_ERROR";

    public static final String PAY_NEW_ERROR_DIALOG_SHOW_CONTROL_DIALOG_ERROR = "PayNewErrorDialog_showControlDialog_ERROR";
    public static final String PAY_NEW_ERROR_DIALOG_DEFAULT_BTN_CLICK_ERROR = "PayNewErrorDialog_defaultBtnClick_ERROR";

    /**
     * The first two field names here write PROTOCOLSMS as one word, while the third splits it as
     * PROTOCOL_SMS. The third field's value is also in upper snake case rather than the
     * ClassName_method form, so refer to each field by its exact identifier.
     */
    public static final String PAY_PROTOCOLSMS_PRESENTER_ON_FAILURE_ERROR = "PayProtocolSMSPresenter_onFailure_ERROR";
    public static final String PAY_PROTOCOLSMS_PRESENTER_ON_VERIFY_FAILURE_ERROR = "PayProtocolSMSPresenter_onVerifyFailure_ERROR";
    public static final String PAY_PROTOCOL_SMS_FRAGMENT_SHOW_ERROR_DIALOG_ERROR = "PAY_PROTOCOL_SMS_FRAGMENT_SHOW_ERROR_DIALOG_ERROR";

    public static final String PAY_SET_PRESENTER_ON_FAILURE_ERROR = "PaySetPresenter_onFailure_ERROR";

    public static final String PAY_SET_UTIL_DATA_ERROR = "PaySetUtil_paySetting_mPayData_is_null";

    /**
     * These two keys share the method useComeBankCard and differ only by the data segment before
     * ERROR.
     */
    public static final String PAY_SMS_PRESENTER_BANK_CARD_USE_COME_BANK_CARD_ERROR = "PaySMSPresenterBankCard_useComeBankCard_ERROR";
    public static final String PAY_SMS_PRESENTER_BANK_CARD_USE_COME_BANK_CARD_DATA_ERROR = "PaySMSPresenterBankCard_useComeBankCard_data_ERROR";

    public static final String PAY_SMS_PRESENTER_DIGITAL_CER_GET_CERT_ERROR_ERROR = "PaySMSPresenterDigitalCer_getCertError_ERROR";
    public static final String PAY_SMS_PRESENTER_DIGITAL_CER_ON_FAILURE_ERROR = "PaySMSPresenterDigitalCer_onFailure_ERROR";

    public static final String PAY_SMS_PRESENTER_EXTERNAL_LOAN_FACE_DATA_ERROR = "PaySMSPresenterExternalLoanFace_start_data_is_empty";
    public static final String PAY_SMS_PRESENTER_EXTERNAL_LOAN_FACE_GO_PAY_DATA_ERROR = "PaySMSPresenterExternalLoanFace_goPay_param_is_empty";
    /**
     * Some values end in a plain phrase for the condition that stopped the step, such as
     * view_is_not_added or param_is_empty, instead of a generic suffix.
     */
    public static final String PAY_SMS_PRESENTER_EXTERNAL_LOAN_FACE_GO_PAY_VIEW_ERROR = "PaySMSPresenterExternalLoanFace_goPay_onSuccess_view_is_not_added";

    /**
     * The PaySMSPresenterLoan keys here and the PaySMSPresenterLoanFace keys below cover largely
     * the same methods. A key added to one group has no counterpart in the other unless it is
     * added there too.
     */
    public static final String PAY_SMS_PRESENTER_LOAN_CLICK_DATA_ERROR = "PaySMSPresenterLoan_onSureButtonListenerClick_counterProcessor_is_empty";
    public static final String PAY_SMS_PRESENTER_LOAN_DATA_ERROR = "PaySMSPresenterLoan_btQuickPayConfirm_onSuccess_param_is_empty";
    public static final String PAY_SMS_PRESENTER_LOAN_SHOW_CONTROL_DIALOG_ERROR = "PaySMSPresenterLoan_showControlDialog_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_START_DATA_ERROR = "PaySMSPresenterLoan_start_initPayDataFail";
    public static final String PAY_SMS_PRESENTER_LOAN_VIEW_ERROR = "PaySMSPresenterLoan_btQuickPayConfirm_view_is_not_added";
    public static final String PAY_SMS_PRESENTER_LOAN_ON_FAILURE_ERROR = "PaySMSPresenterLoan_onFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_ON_REQUEST_FAILURE_ERROR = "PaySMSPresenterLoan_onRequestFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_ON_REQUEST_VERIFY_FAILURE_ERROR = "PaySMSPresenterLoan_onRequestVerifyFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_ON_VERIFY_FAILURE_ERROR = "PaySMSPresenterLoan_onVerifyFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_REPEAT_SEND_SMS_ERROR = "PaySMSPresenterLoan_repeatSendSMS_ERROR";

    public static final String PAY_SMS_PRESENTER_LOAN_FACE_START_DATA_ERROR = "PaySMSPresenterLoanFace_start_initPayDataFail";
    public static final String PAY_SMS_PRESENTER_LOAN_FACE_DATA_ERROR = "PaySMSPresenterLoanFace_btQuickPayConfirm_param_is_empty";
    public static final String PAY_SMS_PRESENTER_LOAN_FACE_GET_BT_QUICK_PAY_CONFIRM_PARAM_ERROR = "PaySMSPresenterLoanFace_getBTQuickPayConfirmParam_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_FACE_ON_VERIFY_FAILURE_ERROR = "PaySMSPresenterLoanFace_onVerifyFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_FACE_ON_FAILURE_ERROR = "PaySMSPresenterLoanFace_onFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_FACE_ON_REQUEST_VERIFY_FAILURE_ERROR = "PaySMSPresenterLoanFace_onRequestVerifyFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_FACE_ON_REQUEST_FAILURE_ERROR = "PaySMSPresenterLoanFace_onRequestFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_FACE_SHOW_CONTROL_DIALOG_ERROR = "PaySMSPresenterLoanFace_showControlDialog_ERROR";
    public static final String PAY_SMS_PRESENTER_LOAN_FACE_CLICK_DATA_ERROR = "PaySMSPresenterLoanFace_onSureButtonListenerClick_counterProcessor_is_empty";
    public static final String PAY_SMS_PRESENTER_LOAN_FACE_VIEW_ERROR = "PaySMSPresenterLoanFace_btQuickPayConfirm_onSuccess_view_is_not_added";

    /**
     * A text search for PaySMSPresenter also matches the BankCard, DigitalCer, ExternalLoanFace,
     * Loan and LoanFace groups above. Match up to the underscore to pick out only these keys.
     */
    public static final String PAY_SMS_PRESENTER_ON_FAILURE_ERROR = "PaySMSPresenter_onFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_ON_VERIFY_FAILURE_ERROR = "PaySMSPresenter_onVerifyFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_ON_REQUEST_VERIFY_FAILURE_ERROR = "PaySMSPresenter_onRequestVerifyFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_ON_REQUEST_FAILURE_ERROR = "PaySMSPresenter_onRequestFailure_ERROR";
    public static final String PAY_SMS_PRESENTER_SHOW_CONTROL_DIALOG_ERROR = "PaySMSPresenter_showControlDialog_ERROR";

    public static final String PAY_SUCCESS_SET_FRAGMENT_DATA_ERROR = "PaySuccessSetFragment_showJDPayCreateSuccessDialog_mPresenter_is_null";

    public static final String PAY_SUCCESS_SET_PRESENTER_DATA_ERROR = "PaySuccessSetPresenter_getCPMarketingInfoParam_orderParam_is_null";

    /**
     * Here UPSMS stays one word in both the field names and the values.
     */
    public static final String PAY_UPSMS_PRESENTER_ON_FAILURE_ERROR = "PayUPSMSPresenter_onFailure_ERROR";
    public static final String PAY_UPSMS_PRESENTER_ON_VERIFY_FAILURE_ERROR = "PayUPSMSPresenter_onVerifyFailure_ERROR";

    public static final String PAY_UPSMS_FRAGMENT_SHOW_ERROR_DIALOG_ERROR = "PayUPSMSFragment_showErrorDialog_ERROR";

    public static final String QUICK_TO_CARD_PRESENTER_ON_FAILURE_ERROR = "QuickToCardPresenter_onFailure_ERROR";
    public static final String QUICK_TO_CARD_PRESENTER_ON_VERIFY_FAILURE_ERROR = "QuickToCardPresenter_onVerifyFailure_ERROR";
    /**
     * This value carries three segments after the class name, start, refresh and initPayDataFail,
     * and has no ERROR suffix.
     */
    public static final String QUICK_TO_CARD_PRESENTER_DATA_ERROR = "QuickToCardPresenter_start_refresh_initPayDataFail";

    public static final String QUICK_TO_CARD_REFRESH_PRE_DATA_ERROR = "QuickToCardRefreshPre_quickToCardUpdatePre_refresh_preparePay_data_error";

    public static final String QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_DATA_ERROR = "QuickToCardSelectCardTypePresenter_start_initPayDataFail";

    public static final String RECEIPT_LOAN_SHORTCUT_PRESENTER_ERROR = "ReceiptLoanShortCutModel_isCheckFail";

    /**
     * SHORTCUT and SHORT_CUT both occur in the field names of this group, while every value spells
     * the class ShortCut, so copy each identifier exactly when referring to it.
     */
    public static final String RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_GET_BT_QUICK_PAY_CONFIRM_PARAM_ERROR = "ReceiptLoanShortCutPayPasswordPresenter_getBTQuickPayConfirmParam_ERROR";
    public static final String RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_ON_INTERNAL_VERIFY_FAILURE_ERROR = "ReceiptLoanShortCutPayPasswordPresenter_onInternalVerifyFailure_ERROR";
    public static final String RECEIPT_LOAN_SHORTCUT_PAY_PASSWORD_PRESENTER_DATA_ERROR = "ReceiptLoanShortCutPayPasswordPresenter_btQuickPayConfirm_param_is_null";
    public static final String RECEIPT_LOAN_SHORT_CUT_PAY_PASSWORD_PRESENTER_ON_VERIFY_FAILURE_ERROR = "ReceiptLoanShortCutPayPasswordPresenter_onVerifyFailure_ERROR";
    public static final String RECEIPT_LOAN_SHORTCUT_PAY_PASSWORD_PRESENTER_VIEW_ERROR = "ReceiptLoanShortCutPayPasswordPresenter_btQuickPayConfirm_onSuccess_view_not_added";

    public static final String RECOMMEND_PAY_ON_FAILURE_ERROR = "RecommendPay_onFailure_ERROR";
    public static final String RECOMMEND_PAY_ON_VERIFY_FAILURE_ERROR = "RecommendPay_onVerifyFailure_ERROR";

    public static final String SET_MOBILE_PAY_PASSWORD_FRAGMENT_ON_FINISH_ERROR = "SetMobilePayPasswordFragment_onFinish_ERROR";

    /**
     * The SmallFreeCheckPasswordPresenter and SmallFreeInfoSetPresenter groups each hold an
     * onFailure key, a verify-failure key and a processErrorControl key. Their verify-failure
     * methods are named differently: smallFreeOnVerifyFailure and smallSetInfoOnVerifyFailure.
     */
    public static final String SMALL_FREE_CHECK_PASSWORD_PRESENTER_ON_FAILURE_ERROR = "SmallFreeCheckPasswordPresenter_onFailure_ERROR";
    public static final String SMALL_FREE_CHECK_PASSWORD_PRESENTER_SMALL_FREE_ON_VERIFY_FAILURE_ERROR = "SmallFreeCheckPasswordPresenter_smallFreeOnVerifyFailure_ERROR";
    public static final String SMALL_FREE_CHECK_PASSWORD_PRESENTER_PROCESS_ERROR_CONTROL_ERROR = "SmallFreeCheckPasswordPresenter_processErrorControl_ERROR";

    /**
     * The value names the method onCreateView and the null field mPresenter instead of ending in
     * ERROR.
     */
    public static final String SMALL_FREE_INFO_SET_FRAGMENT_DATA_ERROR = "SmallFreeInfoSetFragment_onCreateView_mPresenter_is_null";

    public static final String SMALL_FREE_INFO_SET_PRESENTER_ON_FAILURE_ERROR = "SmallFreeInfoSetPresenter_onFailure_ERROR";
    public static final String SMALL_FREE_INFO_SET_PRESENTER_SMALL_SET_INFO_ON_VERIFY_FAILURE_ERROR = "SmallFreeInfoSetPresenter_smallSetInfoOnVerifyFailure_ERROR";
    public static final String SMALL_FREE_INFO_SET_PRESENTER_PROCESS_ERROR_CONTROL_ERROR = "SmallFreeInfoSetPresenter_processErrorControl_ERROR";

    public static final String SMALL_FREE_INFO_SET_PRESENTER_DATA_ERROR = "SmallFreeTogglePresenter_closeSmallFree_mWayResultData_is_null";

    /**
     * isCheckBtFastFail also appears in the BtQuickFaceVerifyMode and GuidePayToolPresenter
     * values. Here it follows VerifyFacePayMode directly, with no ERROR suffix.
     */
    public static final String VERIFY_FACE_PAY_MODE_DATA_ERROR = "VerifyFacePayMode_isCheckBtFastFail";
}
