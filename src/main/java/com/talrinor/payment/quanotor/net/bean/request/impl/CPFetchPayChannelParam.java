package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The fetchPayChannel request; it sends the flow's pay account alone.
 */
public class CPFetchPayChannelParam extends SessionRequestParam {

    public CPFetchPayChannelParam(int recordKey) {
        super(recordKey);
    }
}
