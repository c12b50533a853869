package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The certConfirmSmsApi request: the origin biz data.
 */
public class CPDigitalConfirmSMSParam extends SessionRequestParam {

    private PayBizData originBizData;

    public CPDigitalConfirmSMSParam(int recordKey) {
        super(recordKey);
    }

    public void setOriginBizData(PayBizData originBizData) {
        this.originBizData = originBizData;
    }
}
