package com.weltetia.app.mall.bundle.jdrhsdk.api;

/**
 * 处理失败: 错误码与说明
 */
public class JDRiskHandleError {
    public int code;
    public String msg;

    public JDRiskHandleError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
