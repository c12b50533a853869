/*
 * Holds the endpoint addresses for the configuration query and for bank card recognition, one set
 * for production and one for the pre-release environment, plus a configuration type string.
 */
package com.fenrelin.biz.server;

public class NetworkConstants {

    // 银行卡识别接入后台接口——正式环境url
    public static final String BANK_OCR_CONFIG_URL = "https://facegw.vendor.example/api/v2/config/queryConfig";
    public static final String BANK_OCR_REG_URL = "https://facegw.vendor.example/api/v2/sdkocr/bankcard";

    public static final String REQ_CONFIG_TYPE = "bankcardSDK";

    // 银行卡识别接入后台接口—— 测试环境url
    public static final String BANK_OCR_CONFIG_URL_PRE = "https://facegw-pre.vendor.example/api/v2/config/queryConfig";
    public static final String BANK_OCR_REG_URL_PRE = "https://facegw.vendor.example/api/v2/sdkocr/bankcard";


}
