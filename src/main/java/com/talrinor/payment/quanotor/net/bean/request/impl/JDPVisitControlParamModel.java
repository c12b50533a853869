package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The visitControl request; it sends the flow's pay account alone.
 */
public class JDPVisitControlParamModel extends SessionRequestParam {

    public JDPVisitControlParamModel(int recordKey) {
        super(recordKey);
    }
}
