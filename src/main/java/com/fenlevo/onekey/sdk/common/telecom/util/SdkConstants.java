package com.fenlevo.onekey.sdk.common.telecom.util;

public class SdkConstants {
	public static final String SDK_VERSION = "1.0.8";
	public static final String EMPTY_MESSAGE = "";
	public static final String ERROR_CODE_100 = "-100";

	public static final String ERROR_CODE_101 = "-101";
	public static final String ERROR_MSG_101 = "网络在开小差，检查后再试吧";

	public static final String ERROR_CODE_102 = "-102";
	public static final String ERROR_MSG_102 = "矮油，程序出错了";

	public static final String MSG_MOBILE_NETWORK_DISABLED = "network type_mobile disable";
	public static final String MSG_MOBILE_NETWORK_TIMEOUT = "network type_mobile timeout";
	public static final String MSG_RESPONSE_NOT_200 = "response not 200";

	public static final int TIMEOUT_MS = 3000;
}
