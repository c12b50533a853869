package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The access request: the extra info, merchant, order id, sign data.
 */
public class CPPayAccessParam extends SessionRequestParam {

    private String extraInfo;
    private String merchant;
    private String orderId;
    private String signData;

    public CPPayAccessParam(int recordKey) {
        super(recordKey);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }
}
