package com.talrinor.payment.quanotor.counter.info;

/**
 * What a browser page of the SDK answers (JSON), here the UnionPay signing page: its code, message,
 * the signing flow's number and the sign token.
 */
public class BrowserResultData {
    private String code;
    private String message;
    private String authFlowNo;
    private String upSignToken;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthFlowNo() {
        return authFlowNo;
    }

    public String getUpSignToken() {
        return upSignToken;
    }
}
