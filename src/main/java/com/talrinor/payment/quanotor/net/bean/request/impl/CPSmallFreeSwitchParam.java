package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The unifiedSwitch request; it sends the flow's pay account alone.
 */
public class CPSmallFreeSwitchParam extends SessionRequestParam {

    public CPSmallFreeSwitchParam(int recordKey) {
        super(recordKey);
    }
}
