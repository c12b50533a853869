/*
 * Holds the raised-limit protocol name and link. initLocalData returns this same object, so the
 * response serves as its own local data with no conversion.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class RaiseBankLimitInfo extends ResultData<RaiseBankLimitInfo> {
    /**
     * 协议描述
     */
    private String protocolName;
    /**
     * 协议url
     */
    private String protocolUrl;

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    @Override
    @NonNull
    protected RaiseBankLimitInfo initLocalData() {
        return this;
    }
}
