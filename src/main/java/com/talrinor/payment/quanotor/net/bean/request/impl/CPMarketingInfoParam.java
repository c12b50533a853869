package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The prizeAfterPayQuery request; it sends the flow's pay account alone.
 */
public class CPMarketingInfoParam extends SessionRequestParam {

    public CPMarketingInfoParam(int recordKey) {
        super(recordKey);
    }
}
