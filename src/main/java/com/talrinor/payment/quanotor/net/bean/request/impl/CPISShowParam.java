package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The showPayWayList request: the device's signed data and the business type.
 */
public class CPISShowParam extends SessionRequestParam {
    private String tdSignedData;
    private String bizType;

    public CPISShowParam(int recordKey) {
        super(recordKey);
    }

    public void setTdSignedData(String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
