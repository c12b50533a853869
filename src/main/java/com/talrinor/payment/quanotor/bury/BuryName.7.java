package com.talrinor.payment.quanotor.bury;

// Names of tracking events for payment pages, dialogs, presenters and related flows.
public class BuryName {
	/**
	 * Each value equals its constant name, so the Java identifier and the event string can be
	 * searched interchangeably. This holds except where a value is written in class-and-method
	 * form.
	 */
	public static final String PAY_SUCCESS_COMBINATION_PART_FRAGMENT_CANCEL_CONTINUE_PAY_DIALOG_CANCEL_CLICK_C = "PAY_SUCCESS_COMBINATION_PART_FRAGMENT_CANCEL_CONTINUE_PAY_DIALOG_CANCEL_CLICK_C";// "放弃关闭连续支付"
	public static final String PAY_SUCCESS_COMBINATION_PART_FRAGMENT_BACK_CLICK_C = "PAY_SUCCESS_COMBINATION_PART_FRAGMENT_BACK_CLICK_C";// "返回键按钮"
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
	public static final String PAY_WITH_HOLD_FRAGMENT_RECOMMEND_DIALOG_OK_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_RECOMMEND_DIALOG_OK_CLICK_C";// 白条推荐弹窗确定点击
	public static final String PAY_WITH_HOLD_FRAGMENT_BACK_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_BACK_CLICK_C";// 点击返回按钮
	public static final String PAY_WITH_HOLD_FRAGMENT_BT_REC_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_BT_REC_CLICK_C";// 白条推荐点击
	public static final String PAY_WITH_HOLD_FRAGMENT_DETAIL_C = "PAY_WITH_HOLD_FRAGMENT_DETAIL_C";//白条详情点击
	/**
	 * The constant name and its value both read ECOMMEND. Any lookup by string must use that exact
	 * spelling, not the RECOMMEND spelling used on the line above.
	 */
	public static final String PAY_WITH_HOLD_FRAGMENT_ECOMMEND_DIALOG_CANCEL_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_ECOMMEND_DIALOG_CANCEL_CLICK_C";// 点击白条推荐取消按钮
	public static final String PAY_WITH_HOLD_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_M_COMMON_COUPON_CLICK_LISTENER_ON_CLICK_C";// 白条红包选择
	public static final String PAY_WITH_HOLD_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C = "PAY_WITH_HOLD_FRAGMENT_ON_PROTOCOL_CLICK_LISTENER_ON_CLICK_C";// 点击开通协议
	/**
	 * The _EX and _E pairs for the same call are separate events. Merging them into one value
	 * would make the two outcomes indistinguishable in the recorded data.
	 */
	public static final String PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX = "PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX";// "白条查询红包异常"
	public static final String PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E = "PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E";// "白条查询红包错误"
	public static final String PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E = "PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E";// "白条查询分期信息错误"
	public static final String PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX = "PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX";// "白条查询分期信息异常"
	public static final String PAY_WITH_HOLD_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX = "PAY_WITH_HOLD_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX";// "白条查询支付列表异常"

	/**
	 * This constant and the two RAISEBANKLIMITPAY_* constants below carry no description. Their
	 * values equal their names.
	 */
	public static final String RECEIPTLOANSHORTCUTFRAGMENT_INFO = "RECEIPTLOANSHORTCUTFRAGMENT_INFO";

	public static final String PREPARE_PAY_DEFAULT_NOT_FOUND = "PREPARE_PAY_DEFAULT_NOT_FOUND";// 默认支付渠道不存在
	public static final String PREPARE_PAY_GROUP_NONE_CHANNELLIST = "PREPARE_PAY_GROUP_NONE_CHANNELLIST";// 支付渠道列表为空
	/**
	 * This event is the cashier-specific case of the default-channel-not-found event two lines up.
	 * The two are kept apart by the _CASHIER suffix.
	 */
	public static final String PREPARE_PAY_DEFAULT_NOT_FOUND_CASHIER = "PREPARE_PAY_DEFAULT_NOT_FOUND_CASHIER";// 【收银台】推荐支付方式不在支付列表中

	public static final String RAISEBANKLIMITPAY_INFO = "RAISEBANKLIMITPAY_INFO";
	public static final String RAISEBANKLIMITPAY_ERROR = "RAISEBANKLIMITPAY_ERROR";


	public static final String QUICK_CARD_SUPPORT_ADAPTER_E = "QUICK_CARD_SUPPORT_ADAPTER_E";//卡种配置规则不符合预期
	public static final String QUICK_CARD_TYPE_QUERY_E = "QUICK_CARD_TYPE_QUERY_E";//卡类型查询错误



	public static final String PAY_UPSMS_FRAGMENT_BACK_CLICK_C = "PAY_UPSMS_FRAGMENT_BACK_CLICK_C";// 点更新短信验证码返回
	public static final String PAY_UPSMS_FRAGMENT_SURE_CLICK_C = "PAY_UPSMS_FRAGMENT_SURE_CLICK_C";// 点更新短信验证确认
	public static final String PAY_UPSMS_FRAGMENT_REFRESH_CLICK_C = "PAY_UPSMS_FRAGMENT_REFRESH_CLICK_C";// 点更新短信验证码刷新
	public static final String PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_SEND_SMS_ON_SUCCESS_E = "PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_SEND_SMS_ON_SUCCESS_E";// 短信发送错误
	public static final String PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_CONFIRM_SMS_ON_FAILURE_EX = "PAY_SMS_PRESENTER_DIGITAL_CER_DIGITAL_CONFIRM_SMS_ON_FAILURE_EX";// 数字证书交易验签短信失败
	public static final String PAY_SET_PRESENTER_DEAL_H_5_URL_E = "PAY_SET_PRESENTER_DEAL_H_5_URL_E";// 处理H5地址错误
	/**
	 * This event is paired with the ON_FAILURE and ON_EXCEPTION variants below. Each outcome of
	 * the same step gets its own name.
	 */
	public static final String PAY_SET_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E = "PAY_SET_PRESENTER_DEAL_H_5_URL_ON_SUCCESS_E";// 静态资源域名更换失败
	/**
	 * This event carries the same description as the ON_SUCCESS variant above. The two are told
	 * apart only by their string values, so both values must stay distinct.
	 */
	public static final String PAY_SET_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E = "PAY_SET_PRESENTER_DEAL_H_5_URL_ON_FAILURE_E";// 静态资源域名更换失败
	public static final String PAY_SET_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX = "PAY_SET_PRESENTER_DEAL_H_5_URL_ON_EXCEPTION_EX";// 静态资源域名更换异常


	/**
	 * The value ends in an underscore and is a prefix, not a complete event name, so callers are
	 * expected to append a suffix. Dropping the trailing underscore would run the prefix and
	 * suffix together.
	 */
	public static final String PAY_PAGE_OPEN_SETTING_PRE = "PAY_PAGE_OPEN_SETTING_";
	public static final String PAY_PAGE_CHANNEL_RECOMMEND_CLICK = "PAY_PAGE_CHANNEL_RECOMMEND_CLICK";


	public static final String PAY_PROTOCOL_SMS_FRAGMENT_BACK_CLICK_C = "PAY_PROTOCOL_SMS_FRAGMENT_BACK_CLICK_C";// 点击签约短信验证码返回
	/**
	 * The value uses class and method spelling, not the upper-case constant name. Anything that
	 * filters events by string must match "PayProtocolSMSFragment_initSMSInput_EXCEPTION" exactly.
	 */
	public static final String PAY_PROTOCOL_SMS_FRAGMENT_INIT_SMS_INPUT_EXCEPTION = "PayProtocolSMSFragment_initSMSInput_EXCEPTION";// initSMSInput方法执行异常
	public static final String PAY_PROTOCOL_SMS_FRAGMENT_START_CHECK_SMS_CODE_EXCEPTION = "PayProtocolSMSFragment_startCheckSMSCode_EXCEPTION";// 启动验证码自动输入检测方法异常



	public static final String PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_BT_AGREEMENT = "PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_BT_AGREEMENT";



	public static final String QUICK_PAY_SET_ATTRIBUTE_CHECK_E = "QUICK_PAY_SET_ATTRIBUTE_CHECK_E";

	public static final String PROTOCOL_LIST_UNSUPPORT_INPUT = "PROTOCOL_LIST_UNSUPPORT_INPUT";
	public static final String PROTOCOL_LIST_MISS_INPUT = "PROTOCOL_LIST_MISS_INPUT";

	/**
	 * The value uses class-and-method spelling, matching the other *_EXCEPTION constants in this
	 * file.
	 */
	public static final String PAY_WITH_HOLD_FRAGMENT_START_OK_ANIMATION_EXCEPTION = "PayWithHoldFragment_startOkAnimation_EXCEPTION";// startOkAnimation发生异常


	// 协议单独描述start
	public static final String PROTOCOL_UTIL_PROTOCOL_SPAN_ON_CLICK_E = "PROTOCOL_UTIL_PROTOCOL_SPAN_ON_CLICK_E";// 协议span中的onClick方法执行错误说明
	// 协议单独描述end

	public static final String PAY_NEW_ERROR_DIALOG_THREE_TOP_CLICK_I = "PAY_NEW_ERROR_DIALOG_THREE_TOP_CLICK_I";// 异常弹窗点击
	/**
	 * The three-button and two-button dialog events differ only by position in the name (top,
	 * middle, bottom; left, right). Each button position must keep its own value for clicks to
	 * stay distinguishable.
	 */
	public static final String PAY_NEW_ERROR_DIALOG_THREE_MIDDLE_CLICK_I = "PAY_NEW_ERROR_DIALOG_THREE_MIDDLE_CLICK_I";// 异常弹窗点击
	public static final String PAY_NEW_ERROR_DIALOG_THREE_BOTTOM_CLICK_I = "PAY_NEW_ERROR_DIALOG_THREE_BOTTOM_CLICK_I";// 异常弹窗点击
	public static final String PAY_NEW_ERROR_DIALOG_TWO_LEFT_CLICK_I = "PAY_NEW_ERROR_DIALOG_TWO_LEFT_CLICK_I";// 异常弹窗点击
	public static final String PAY_NEW_ERROR_DIALOG_TWO_RIGHT_CLICK_I = "PAY_NEW_ERROR_DIALOG_TWO_RIGHT_CLICK_I";// 异常弹窗点击



// 支付

	public static final String PAY_NORMAL = "PAY_NORMAL";
	/**
	 * PAY_NORMAL, PAY_QUERY_NORMAL and PAY_QUERY_MQTT name the payment and result-query paths,
	 * with the last one for results delivered over MQTT.
	 */
	public static final String PAY_QUERY_NORMAL = "PAY_QUERY_NORMAL";
	public static final String PAY_QUERY_MQTT = "PAY_QUERY_MQTT";
	// mqtt推送处理
	public static final String PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_I = "PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_I";
	/**
	 * These _I and _E values separate normal arrival of an MQTT message from an error while
	 * handling it.
	 */
	public static final String PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_E = "PAY_RESPONSE_PREPROCESSOR_START_MQTT_ON_MESSAGE_ARRIVED_E";
	// 查询流程
	public static final String PAY_RESPONSE_PREPROCESSOR_QUERY_GET_HANDLER_ERROR = "PayResponsePreprocessor_Query_getHandler_ERROR";
	/**
	 * This event and the next one separate the exception outcome from the error outcome of the
	 * same query action.
	 */
	public static final String PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_EX = "PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_EX";
	public static final String PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_E = "PAY_RESPONSE_PREPROCESSOR_QUERY_QUERY_ACTION_RUN_E";
	// 普通支付
	public static final String PAY_RESPONSE_PREPROCESSOR_HANDLE_ERROR = "PayResponsePreprocessor_handle_ERROR";
	// 短信验证码页
	public static final String PAY_SMS_FRAGMENT_START_CHECK_SMS_CODE_EXCEPTION = "PaySMSFragment_startCheckSMSCode_EXCEPTION";
	public static final String PAY_SMS_FRAGMENT_START_COUNT_DOWN_EXCEPTION = "PaySMSFragment_startCountDown_EXCEPTION";
	public static final String PAY_SMS_FRAGMENT_INIT_SMS_INPUT_EXCEPTION = "PaySMSFragment_initSMSInput_EXCEPTION";




	public static final String QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR = "QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR";

	/**
	 * This event is for a verification command that quick card binding does not handle. The other
	 * QUICK_BIND_CARD_* names below cover the individual verification kinds.
	 */
	public static final String QUICK_BIND_CARD_VERIFY_UNSUPPORT_VERIFY = "QUICK_BIND_CARD_VERIFY_UNSUPPORT_VERIFY";//快捷绑卡不支持的认证命令








	/**
	 * The value is mixed case and ends in _W, unlike the other suffixes in this file (_C, _E, _EX,
	 * _I).
	 */
	public static final String QUICK_PAY_SET_VERIFY_PRESENTER_ON_DOWNGRADE_W = "QuickPaySetVerifyPresenter_onDowngrade_W";// 数字证书需降级
	public static final String QUICK_PAY_SET_VERIFY_PRESENTER_QUERY_QUICK_PAY_SET_VERIFY_ON_EXCEPTION_EX = "QUICK_PAY_SET_VERIFY_PRESENTER_QUERY_QUICK_PAY_SET_VERIFY_ON_EXCEPTION_EX";// queryQuickPaySetVerify发生异常
	/**
	 * The constant name is used as it stands and equals its value. Renaming the Java field changes
	 * every reference to it, but the recorded event string only changes if the value changes.
	 */
	public static final String QuickPaySetVerifyPresenter_ERRO = "QuickPaySetVerifyPresenter_ERRO";
	public static final String QUICK_TO_CARD_FRAGMENT_BACK_CLICK_C = "QUICK_TO_CARD_FRAGMENT_BACK_CLICK_C";
	public static final String QUICK_TO_CARD_SELECT_CARD_TYPE_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C = "QUICK_TO_CARD_SELECT_CARD_TYPE_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C";// 认证弹框关闭按钮点击
	public static final String QUICK_TO_CARD_SELECT_TYPE_LOAD_SHADING = "QUICK_TO_CARD_SELECT_TYPE_LOAD_SHADING";// type - - 加载遮罩
	/**
	 * MISS_INPUT is for an absent type field and UNSUPPORT_INPUT is for a value outside the
	 * allowed range. Keep the two distinct, and likewise the PROTOCOL_LIST_* pair.
	 */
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
	public static final String QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_QUERY_VERIFY_TYPE_ON_EXCEPTION_E = "QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_QUERY_VERIFY_TYPE_ON_EXCEPTION_E";// 查询认证方式异常
	public static final String QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_VERIFY_ON_EXCEPTION_E = "QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_VERIFY_ON_EXCEPTION_E";// 认证异常onException
	public static final String PROTOCOL_LIST_FRAGMENT_ON_ITEM_CLICK_LISTENER_ON_CLICK_C = "PROTOCOL_LIST_FRAGMENT_ON_ITEM_CLICK_LISTENER_ON_CLICK_C";// item 点击
	public static final String PREAUTHORIZATIONFRAGMENT_ERROR = "PREAUTHORIZATIONFRAGMENT_ERROR";
	public static final String PREAUTHORIZATIONPRESENTER_ERROR = "PREAUTHORIZATIONPRESENTER_ERROR";
	public static final String PRE_AUTHORIZATION_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C = "PRE_AUTHORIZATION_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C";// 返回键点击

	// 快捷绑卡验证start
	public static final String QUICK_BIND_CARD_FACE_VERIFY = "QUICK_BIND_CARD_FACE_VERIFY";// 人脸识别
	public static final String QUICK_BIND_CARD_PWD_VERIFY = "QUICK_BIND_CARD_PWD_VERIFY";// 密码验证
	/**
	 * The with-TD and without-TD password events must stay separate values so the two password
	 * paths can be told apart.
	 */
	public static final String QUICK_BIND_CARD_PWD_WITHOUT_TD_PAY = "QUICK_BIND_CARD_PWD_WITHOUT_TD_PAY";// 未开通TD支付时的密码验证
	public static final String QUICK_BIND_CARD_PWD_TD_PAY = "QUICK_BIND_CARD_PWD_TD_PAY";// 开通TD支付时的密码验证
	public static final String QUICK_BIND_CARD_VERIFY_FAILURE = "QUICK_BIND_CARD_VERIFY_FAILURE";// 接口onFailure错误日志
	public static final String QUICK_BIND_CARD_FACE_VERIFY_FAILURE = "QUICK_BIND_CARD_FACE_VERIFY_FAILURE";// 人脸识别失败
	public static final String QUICK_BIND_CARD_PASSWORD_PRESENTER_ON_FORGET_PWD_C = "QUICK_BIND_CARD_PASSWORD_PRESENTER_ON_FORGET_PWD_C";
	public static final String QUICK_BIND_CARD_BASE_VERIFY_ON_VERIFY_ON_EXCEPTION_E = "QUICK_BIND_CARD_BASE_VERIFY_ON_VERIFY_ON_EXCEPTION_E";

	public static final String PROTOCOL_BROWSER_FRAGMENT_BACK_CLICK_C = "PROTOCOL_BROWSER_FRAGMENT_BACK_CLICK_C";// 返回按钮点击
	public static final String PROTOCOL_BROWSER_FRAGMENT_CLOSE_CLICK_C = "PROTOCOL_BROWSER_FRAGMENT_CLOSE_CLICK_C";// 关闭按钮点击
	/**
	 * The value uses class-and-method spelling, not the upper-case constant name.
	 */
	public static final String PROTOCOL_BROWSER_FRAGMENT_GET_DISK_FILE_DIR_EXCEPTION = "ProtocolBrowserFragment_getDiskFileDir_EXCEPTION";// getDiskFileDir发生异常
	public static final String PROTOCOL_UTIL_SET_PROTOCOL_COLOR_E = "PROTOCOL_UTIL_SET_PROTOCOL_COLOR_E";

}
