package com.fenlevo.onekey.sdk.common.telecom.util;

public class SdkConfig2 {
    public static final String CHARSET_UTF8 = "UTF-8";

    public static final String PRE_GET_MOBILE_URL = "https://open.e.189.cn/openapi/networkauth/preGetMobile.do";

    public static final String EMPTY_VALUE = "";

    public static String appId;
    public static String appKey;
}
