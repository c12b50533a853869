package com.talrinor.payment.quanotor.counter.info;

/**
 * What the pay settings list is asked with: the device's signed data and the business type.
 */
public class CPShowSerParam {

    private String tdSignedData;
    private String bizType;

    public String getTdSignedData() {
        return tdSignedData;
    }

    public void setTdSignedData(String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
