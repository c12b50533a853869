package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The verifyCardBin request: the origin biz data, page enum, token.
 */
public class CPCardBinParam extends SessionRequestParam {

    private PayBizData originBizData;
    private String pageEnum;
    private String token;

    public CPCardBinParam(int recordKey) {
        super(recordKey);
    }

    public void setOriginBizData(PayBizData originBizData) {
        this.originBizData = originBizData;
    }

    public void setPageEnum(String pageEnum) {
        this.pageEnum = pageEnum;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
