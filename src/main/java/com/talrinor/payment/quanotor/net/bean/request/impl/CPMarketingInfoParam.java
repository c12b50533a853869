package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The prizeAfterPayQuery request: the flow's pay account and the order's top channel, pay way type and business parameter.
 */
public class CPMarketingInfoParam extends SessionRequestParam {

    private String topChannelId;
    private String payWayType;
    private String bizParam;

    public CPMarketingInfoParam(int recordKey) {
        super(recordKey);
    }

    public void setTopChannelId(String topChannelId) {
        this.topChannelId = topChannelId;
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }
}
