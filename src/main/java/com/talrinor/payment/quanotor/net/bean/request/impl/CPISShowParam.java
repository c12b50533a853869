package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The showPayWayList request; it sends the flow's pay account alone.
 */
public class CPISShowParam extends SessionRequestParam {

    public CPISShowParam(int recordKey) {
        super(recordKey);
    }
}
