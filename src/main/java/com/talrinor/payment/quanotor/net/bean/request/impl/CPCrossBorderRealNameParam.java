package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The crossBorderRealName request: the origin biz data.
 */
public class CPCrossBorderRealNameParam extends SessionRequestParam {

    private PayBizData originBizData;

    public CPCrossBorderRealNameParam(int recordKey) {
        super(recordKey);
    }

    public void setOriginBizData(PayBizData originBizData) {
        this.originBizData = originBizData;
    }
}
