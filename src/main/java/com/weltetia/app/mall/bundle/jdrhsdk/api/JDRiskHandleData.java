package com.weltetia.app.mall.bundle.jdrhsdk.api;

/**
 * 处理成功的结果(JSON: code, data)
 */
public class JDRiskHandleData {
    public String jsonStr;

    public JDRiskHandleData(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
