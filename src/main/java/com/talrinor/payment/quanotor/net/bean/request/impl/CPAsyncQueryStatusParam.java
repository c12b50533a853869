package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The asyncQueryStatus request: the business type, check result param.
 */
public class CPAsyncQueryStatusParam extends SessionRequestParam {

    private String businessType;
    private String checkResultParam;

    public CPAsyncQueryStatusParam(int recordKey) {
        super(recordKey);
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCheckResultParam(String checkResultParam) {
        this.checkResultParam = checkResultParam;
    }
}
