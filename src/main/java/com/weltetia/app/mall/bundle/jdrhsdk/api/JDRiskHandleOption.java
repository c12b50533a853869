package com.weltetia.app.mall.bundle.jdrhsdk.api;

/**
 * 一次风控处理的入参: response 为服务端返回的风控处置内容(JSON)
 */
public class JDRiskHandleOption {
    public String response;
}
