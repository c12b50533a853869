/*
 * Holds the shared constants that screens, H5 pages and the payment counter pass between each
 * other. These include integer request and response codes for screen results, string tags for
 * payment and verification modes, message texts and flag strings, and the browser result and data
 * types. Two nested classes build the service addresses: Url joins the base addresses in UrlBase
 * with fixed path segments. Apart from the UrlBase fields, every value here is a fixed literal
 * that is never changed.
 */
package com.talrinor.payment.quanotor.util;

/**
 * 界面之间传递参数用的常量
 * 
 */
public class Constants {

	/**
	 * 错误码常见，所有的错误提示信息都从服务器端传来，只有参数错误和数据错误是客户端自定义的
	 */
	public static final String ERROR_PARAM = "参数错误";

	public static final String ERROR_DATA = "数据错误";

	public static final String LOCAL_ERROR_MESSAGE = "系统异常~请稍后重试~";

	public static final String LOCAL_ERROR_CODE = "local_001";

	public static final String SIGN_DATA = "9%58/yz";

	/**
	 * The request codes in this file run from 10009 to 10020 and are all different, so a new one
	 * must avoid this range to stay unique.
	 */
	public static final int BROWSER_REQUEST_CODE = 10010;
	/**
	 * Response codes (1004, 1005, 1024, 1025, 2000, 3000) sit in a lower range than the request
	 * codes, so a request value is never equal to a response value.
	 */
	public static final int BROWSER_RESPONSE_CODE = 1005;
	public static final int CONTROL_DIALOG_CLOSE_SDK_REQUEST_CODE = 10011;
	public static final int BROWSER_FOR_PAYSET_REQUEST_CODE = 10012;//添加快捷支付开关设置
	public static final int SMALL_FREE_RESPONSE_CODE = 3000;//小额免密后续处理
	public static final int BROWSER_FOR_INTERNATIONAL_CARD_PAY = 10013;
	public static final int BROWSER_GLOBAL_BUY_BIND_CARD_REQUEST_CODE = 10014;
	public static final int BROWSER_UP_SIGN_REQUEST_CODE = 10015;
	public static final int GUIDE_ADD_PERSON_INFO_REQUEST_CODE = 10017;
	public static final int GUIDE_ADD_PHONE_NUMBER_REQUEST_CODE = 10018;
	public static final int PAY_SUCCESS_PAGE_REQUEST_CODE = 10019; //支付成功页面开启人脸识别
	public static final int QUICK_TO_CARD_REQUEST_CODE = 10016; //三码合一跳转快捷支付H5
	public static final int BT_ACTIVATE_REQUEST_CODE = 10020; //蓝牙开通卡刷交易跳转加密sdk页面 国密支付

	/**
	 * These mode tags mix camelCase and lowercase spellings and must be matched exactly as
	 * written.
	 */
	public static final String JD_AUTO_PAY = "payAgreement";//协议免登
	public static final String JD_SELF_FACE_PAY = "facepay";//自有人脸
	public static final String JD_FACE_PAY = "jdFacePay";//唤起第三方人脸
	public static final String JD_FINGER_PAY = "fingerprint";//独立指纹接口
	public static final String SMALL_FREE = "smallfree";//小额免密
	public static final String JD_UNION_QUICK_PAY_SIGN = "unionSignPay";//银联快捷签约
	public static final String JD_DIGITAL_CERT = "digitalCert";//数字证书
	public static final String JD_BIO_SET = "biological"; //数字证书注册标识
	public static final String BT_QUICK_FACE = "btQuickFace"; //刷脸开通蓝牙卡刷秘钥

	public static final String RETRIEVE_PWD_INTERFACE_SWITCH = "pwdFace";//找回支付密码标识  是否支持人脸识别
	public static final String RETRIEVE_PWD_VERIFY_FACE_SWITCH = "realPwdFace";//找回支付密码人脸验证结果   是否校验人脸通过了。是-->调非银行卡接口  否-->跳转到主动交互

	/**
	 * The small-amount password-free feature has two different tags: "freepassword" here and
	 * "smallfree" in SMALL_FREE, each for a different field.
	 */
	public static final String SMALL_FREE_PAYWAYTYPE = "freepassword"; //小额免密
	public static final String MALL_SETTLE_PREV2_BUSINESS_TYPE = "mallSettlePreV2"; //从商城进入的预下单  新增from字段
	public static final String MALL_SETTLE_PRE_BUSINESS_TYPE = "mallSettlePre"; //从商城进入的预下单  新增from字段
	public static final String DIGITAL_CASH_BUSINESS_TYPE = "digitalCurrencyPre"; //数字货币预下单

	/**
	 * 小额免密 开通文案显示
	 */
	public static final String SMALL_FREE_NO_RECOMMEND = "later";//小额免密 免密推荐页面   次要按钮
	public static final String SMALL_FREE_OPEN = "open";//小额免密 免密推荐页面 开通按钮
	public static final String SMALL_FREE_CLOSE = "close";//小额免密 免密推荐页面 关闭按钮

	public static final int FRONT_VERIFY_RESPONSE_CODE = 1025;//认证完成 返回引导页

	public static final int BROWSER_VIEW_CODE = 10009;

	/**
	 * 关闭收银台标识
	 */
	public final static int BROWSER_CANCEL_CODE = 1004;
	
	/**
	 * 关闭SDK错误码
	 */
	public final static String ERROR_CODE_CLOSE_SDK = "ERROR_CODE_CLOSE_SDK";

	/**
	 * 前置页面和验证页面的用户操作
	 * 
	 */
	public final static int PAY_RESPONSE_CODE = 1024;// 大众支付之后的返回码

	public static final String TYPE_NO = "no";

	/**
	 * It has the same value as TYPE_NO, so a string equal to one of them is equal to the other.
	 */
	public static final String VERTIFY_TYPE_NO="no";
	
	public static final String PAY_CANCLE_CODE = "JDP000001";

	public static final String GET_COMBIN_INFO = "/getCombinInfo";

	public static final String QUERY_BT_FASTINFO = "/btQuickQuery";//查询快捷信息

	/**
	 * The network switch is the string "1" or "0", not a number or boolean.
	 */
	public static final String NET_WORK_SWITCH = "1";
	public static final String NET_WORK_NO_SWITCH = "0";


	/**
	 * 短密码输入控制
	 */
    /**
     * 是否使用键盘控制  0不用键盘  1使用键盘
     */
    public static final String SAFE_SHORT_PWD_KEYBOARD_NO = "0";


    /**
     * 使用系统键盘输入形式
     */
    public static final String SAFE_SHORT_PWD_KEYBOARD_YES = "1";


    /**
     * 是否使用键盘控制  0不用键盘  1使用键盘
     */
    public static final String SAFE_LONG_PWD_KEYBOARD_NO = "0";

    /**
     * 使用系统键盘输入形式
     */
    public static final String SAFE_LONG_PWD_KEYBOARD_YES = "1";

	/**
	 * It pairs with FRONT_REQUEST_CODE below, 2000 for the response and 1000 for the request.
	 */
	public static final int FRONT_RESPONSE_CODE = 2000;// 大众版支付界面的输入

	public static final int FRONT_REQUEST_CODE = 1000;// 大众版支付界面的输入

	public static final String KTR_DIRECT_APPID = "YOUR_KTR_DIRECT_APP_ID";

	/**
	 * The success code is a six-character string, so a shorter value such as "0" does not match
	 * it.
	 */
	public final static String PAY_SUCCESS_CODE_WEB = "000000";

	/*
	 * 收银台支付和验证的模式
	 */

	/**
	 * 外部H5页面主动返回收银台
	 */
	public static final String BROWSER_RESULT_TYPE0 = "0";
	/**
	 * 外部H5第一次页面加载完成，收银台发送报文给页面，同一个报文只会传一次
	 */
	public static final String BROWSER_RESULT_TYPE1 = "1";
	/**
	 * 外部H5页面主动提交交易报文
	 */
	public static final String BROWSER_RESULT_TYPE2 = "2";
	/**
	 * 外部H5页面主动回调APP，APP调完收银台报文
	 */
	public static final String BROWSER_RESULT_TYPE3 = "3";
	/**
	 * 外部H5页面支付成功，由app通知外部H5支付结果
	 */
	public static final String BROWSER_RESULT_TYPE6 = "6";

	/**
	 * 外部H5地址URL
	 */
	public static final String BROWSER_DATA_TYPE_URL = "URL";
	/**
	 * 外部H5，数据源文档（html字符串）
	 */
	public static final String BROWSER_DATA_TYPE_HTML = "DATA";

	/**
	 * 外部H5，数据源字符串（普通字符串）
	 */
	public static final String BROWSER_DATA_TYPE_JSON = "JSON";

	/**
	 * 页面的存储
	 * 
	 */
	public static final class Page {

		/**
		 * 快捷支付
		 */
		public static final String BIND_CARD_PAY = "bc_cardno";

		/**
		 * 大众的银行项列表
		 */
		public static final String SELECT_CARD_TYPE = "bc_onekeytype";

	}

	/**
	 * 收银台主要的参数
	 * 
	 */
	public static final class UrlBase {

		/**
		 * These base addresses are static but not final, so code can reassign them while the app
		 * runs.
		 */
		public static String M_GATE_BASE = "https://gate.paysdk.example/";
		public static String CERT_BASE = "https://cert.paysdk.example/";
		public static String COUNTER_BASE = "https://counter.paysdk.example/";
	}
	/**
	 * Each field below is computed once, when Url is first loaded, from the UrlBase values at that
	 * moment, because the UrlBase fields are not compile-time constants. If UrlBase.COUNTER_BASE
	 * is changed after Url is loaded, COUNTER keeps the old base followed by "service/". Any
	 * change to UrlBase must therefore happen before Url is first used.
	 */
	public static final class Url {

		public static final String COUNTER_FACE_RECOGNITION = UrlBase.M_GATE_BASE;// 人脸识别
		public static final String COUNTER = UrlBase.COUNTER_BASE + "service/";
		/**
		 * The value is the counter base followed by "service/external/".
		 */
		public static final String COUNTER_EXTERNAL = COUNTER + "external/";// 对外的数据格式

		public static final String CERTIFICATE = UrlBase.CERT_BASE + "service/"; 
		
		/**
		 * It is the same string as COUNTER, so both point to the same service path.
		 */
		public static final String RESOURCE = COUNTER;
		
	}

	public static final String DEFAULT_PROTOCOL_VERSION = "2.0.0";
	public static final String ACTIVECODE = "activeCode";

	public static final String CLIENT_NAME = "android";

	public static final String JDPAY_COMMON_PAY = "JDPAY_COMMON_PAY";
	public static final String JDPAY_REPEAT_SEND_SMS = "JDPAY_REPEAT_SEND_SMS";
	public static final String JDPAY_CHANNEL_TYPE_COMPLIANCE = "0";
	public static final String JDPAY_ADD_NEW_CARD = "JDPAY_ADD_NEW_CARD";
	public static final String JDP_CHECKPWD = "JDP_CHECKPWD";

	public static final String QUICK_PAY_PLACE_ORDER_METHOD_NAME = "submitOrder";
	/**
	 * Despite its name, the value is a fully qualified class name, which pairs with the method
	 * name "submitOrder" above.
	 */
	public static final String QUICK_PAY_PLACE_ORDER_PACKAGE_NAME = "com.jd.lib.settlement.fillorder.floor.utils.SettlementPayUtils";
	public static final String QUICK_PAY_APPID = "YOUR_QUICK_PAY_APP_ID";

	public static final String RAISEPAY = "1";//一键买单仅支持三方支付方式为一键买单的支付方式
	public static final String MSG_PLAN_COUPON_ERROR = "暂无法获取可用优惠与分期，请重试";
	//支付方式类型
	public static final String MOBILE_PWD_CHANNLE = "mobilePwd";//手机输入密码

	/**
	 * The short password tag "pwd" is different from MOBILE_PWD_CHANNLE ("mobilePwd"), so the two
	 * tags cannot be swapped.
	 */
	public static final String MOBILE_PWD = "pwd";//短密码
	public static final String PC_PWD = "pcPwd";//局域网输入密码
}
