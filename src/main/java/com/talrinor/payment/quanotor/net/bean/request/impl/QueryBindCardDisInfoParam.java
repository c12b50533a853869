package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The queryBankMarketingList request; it sends the flow's pay account alone.
 */
public class QueryBindCardDisInfoParam extends SessionRequestParam {

    public QueryBindCardDisInfoParam(int recordKey) {
        super(recordKey);
    }
}
