package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The queryPayWayStatus request: the pay way type, td signed data.
 */
public class CPSmallFreeParam extends SessionRequestParam {

    private String payWayType;
    private String tdSignedData;

    public CPSmallFreeParam(int recordKey) {
        super(recordKey);
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }

    public void setTdSignedData(String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }
}
